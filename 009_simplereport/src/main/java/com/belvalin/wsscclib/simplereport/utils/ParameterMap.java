/*
 * Multi-valued parameter map in which every value is stored as a String[], so one key can hold
 * several values. Writes build a StringArray, or a StringSet when duplicate filtering is on, which
 * flattens strings and arrays into one list and turns it back into an array with toArray. The
 * filter setting is fixed at construction. populate picks keys by prefix and suffix, strips those
 * affixes, and passes the result to BeanUtils to fill a bean's properties.
 */
package com.belvalin.wsscclib.simplereport.utils;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 参数Map,数据单元均为String或String[]
 */
@SuppressWarnings("unchecked")
public class ParameterMap extends HashMap {

    /**
     * 是否自动过滤重复
     */
    private boolean filterDumplicate = false;

    public ParameterMap() {
    }

    public ParameterMap(boolean filterDumplicate) {
        this.filterDumplicate = filterDumplicate;
    }

    private StringArray newArray() {
        return filterDumplicate ? new StringSet() : new StringArray();
    }

    /**
     * Only String keys are accepted. A String value is wrapped in a one-element array, a String[]
     * is stored as is, and a StringArray is converted with toArray. Any other value type is
     * ignored without error, and the method always returns null.
     */
    @Override
    public Object put(Object key, Object value) {
        if (key instanceof String) {
            if (value instanceof String) {
                put((String) key, (String) value);
            }
            if (value instanceof String[]) {
                put((String) key, (String[]) value);
            }
            if (value instanceof StringArray) {
                super.put(key, ((StringArray) value).toArray());
            }
        } else {
            throw new UnsupportedOperationException("该方法已被禁用,请调用put(String,String)方法");
        }
        return null;
    }

    /**
     * Returns the first stored value, or null when the key is absent.
     */
    public String get(String key) {
        if (super.containsKey(key)) {
            return getValues(key)[0];
        } else {
            return null;
        }
    }

    public String[] getValues(String key) {
        return (String[]) super.get(key);
    }

    /**
     * Appends to the existing values. With filtering off, existing ["a","b"] plus "a" gives
     * ["a","b","a"]; with it on, the result is ["a","b"]. An absent key yields a null array, which
     * adds nothing.
     */
    public void add(String key, String value) {
        StringArray values = newArray();
        values.add(getValues(key));
        values.add(value);
        super.put(key, values.toArray());
    }

    public void put(String key, String value) {
        StringArray values = newArray();
        values.add(value);
        super.put(key, values.toArray());
    }

    public void add(String key, String[] value) {
        StringArray values = newArray();
        values.add(getValues(key));
        values.add(value);
        super.put(key, values.toArray());
    }

    /**
     * The array is stored directly, with no duplicate filtering even when the filter is on.
     */
    public void put(String key, String[] values) {
        super.put(key, values);
    }

    /**
     * Removes only the first occurrence of value. If no values remain, the key itself is dropped.
     */
    public void remove(String key, String value) {
        if (super.containsKey(key)) {
            StringArray values = newArray();
            values.add(getValues(key));
            values.remove(value);
            if (values.size() == 0) {
                super.remove(key);
            } else {
                super.put(key, values.toArray());
            }
        }
    }

    @SuppressWarnings({"RefusedBequest"})
    boolean isFilterDumplicate() {
        return filterDumplicate;
    }

    /**
     * Example: with prefix "user." and no suffix, key "user.name" becomes "name" and key "age" is
     * skipped. The returned map never filters duplicates and holds the same arrays. A bean is
     * populated only when it is non-null, and any BeanUtils failure is rethrown wrapped in a
     * RuntimeException.
     */
    public ParameterMap populate(String prefix, String suffix, Object bean) {
        Iterator names = super.keySet().iterator();
        ParameterMap properties = new ParameterMap();
        while (names.hasNext()) {
            String name = (String) names.next();
            String stripped = name;
            if (prefix != null) {
                if (!stripped.startsWith(prefix)) {
                    continue;
                }
                stripped = stripped.substring(prefix.length());
            }
            if (suffix != null) {
                if (!stripped.endsWith(suffix)) {
                    continue;
                }
                stripped = stripped.substring(0, stripped.length() - suffix.length());
            }
            Object parameterValue = getValues(name);

            properties.put(stripped, parameterValue);
        }
        if (bean != null) {
            try {
                BeanUtils.populate(bean, properties);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return properties;
    }

    public ParameterMap populate(String prefix, Object bean) {
        return populate(prefix, null, bean);
    }

    public ParameterMap populate(Object bean) {
        return populate(null, bean);
    }
}
