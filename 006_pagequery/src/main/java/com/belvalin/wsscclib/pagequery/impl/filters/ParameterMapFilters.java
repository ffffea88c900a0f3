/*
 * Holds request-style parameters, a String or a String[] for each name, and splits them by entity
 * alias for compose queries.
 */
package com.belvalin.wsscclib.pagequery.impl.filters;

import com.belvalin.wsscclib.pagequery.impl.compose.ComposeFilters;

import java.util.HashMap;
import java.util.Map;

/**
 * 参数集合组件
 * 只能读取String类型的参数。（一个参数值或者数组）
 */
@SuppressWarnings("serial")
public class ParameterMapFilters
        extends HashMap<String, Object>
        implements
        ComposeFilters
{
    /**
     * 获取参数值
     */
    public String getValue(String parameterName) {
        String[] values = getValues(parameterName);
        // Returns the first value, or null when the parameter is absent, is not a String type, or
        // is an empty array.
        return values == null || values.length == 0 ? null : values[0];
    }

    /**
     * 获取参数值组
     */
    public String[] getValues(String parameterName) {
        Object value = get(parameterName);
        if (value instanceof String) {
            return new String[]{(String) value};
        } else if (value instanceof String[]) {
            return (String[]) value;
        } else {
            // Values of any other type, such as an Integer, are invisible to both getters.
            return null;
        }
    }

    // 取出以part为前缀的参数（去掉前缀），以及不含'.'的公共参数
    public ParameterMapFilters getFilters(String part) {
        ParameterMapFilters filters = new ParameterMapFilters();

        // Appending the dot makes "p" and "p." behave alike and keeps the key "pq.name" from
        // matching the part "p".
        if (!part.endsWith(".")) {
            part = part + ".";
        }

        // For part "p", "p.name" becomes "name", "size" is kept and "q.name" is dropped. If both
        // "name" and "p.name" exist, "p.name" wins.
        for (Map.Entry<String, Object> entry : this.entrySet()) {
            if (entry.getKey().startsWith(part)) {
                filters.put(entry.getKey().substring(part.length()), entry.getValue());
            } else if (entry.getKey().indexOf('.') < 0 && !filters.containsKey(entry.getKey())) {
                filters.put(entry.getKey(), entry.getValue());
            }
        }
        // The returned map is new, but its values are the same objects held in this map.
        return filters;
    }
}
