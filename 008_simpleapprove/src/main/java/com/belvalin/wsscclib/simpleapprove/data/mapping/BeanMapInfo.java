/*
 * Describes how one bean type maps onto indexed string columns: a ColumnMapInfo collection for its
 * simple properties, plus a nested BeanMapInfo for the element type of each collection property.
 * Detail keys join the bean property and the row group name as "property:mapKey". MappingUtils
 * splits these keys on the colon to pair a property with its rows.
 */
package com.belvalin.wsscclib.simpleapprove.data.mapping;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Bean映射信息
 */
public class BeanMapInfo {

    /**
     * 当前BeanType
     */
    private final Class<?> type;
    /**
     * 列映射信息
     */
    private Collection<ColumnMapInfo> columnMapInfos;
    /**
     * 多表映射信息
     */
    private Map<String, BeanMapInfo> detailMapInfos = new HashMap<String, BeanMapInfo>();

    public BeanMapInfo(Class<?> type) {
        this.type = type;
    }

    public Class<?> getType() {
        return type;
    }

    public Collection<ColumnMapInfo> getColumnMapInfos() {
        return columnMapInfos;
    }

    public void setColumnMapInfos(Collection<ColumnMapInfo> columnMapInfos) {
        this.columnMapInfos = columnMapInfos;
    }

    public Map<String, BeanMapInfo> getDetailMapInfos() {
        return detailMapInfos;
    }

    /**
     * Keys have the form "property:mapKey". The first key ending in ":" plus mapKey wins, and
     * HashMap order decides among several matches.
     */
    public BeanMapInfo getDetailMapInfo(String mapKey) {
        // The setter accepts null, which replaces the default empty map, so this guard is needed.
        if (detailMapInfos == null) {
            return null;
        }
        for (Map.Entry<String, BeanMapInfo> detailMapInfo : detailMapInfos.entrySet()) {
            if (detailMapInfo.getKey().endsWith(":" + mapKey)) {
                return detailMapInfo.getValue();
            }
        }
        return null;
    }

    public void setDetailMapInfos(Map<String, BeanMapInfo> detailMapInfos) {
        this.detailMapInfos = detailMapInfos;
    }

}
