/*
 * Converts property values to and from stored column strings, guided by each column's
 * ColumnMapInfo.
 */
package com.belvalin.wsscclib.simpleapprove.data.mapping;

/**
 * 列转换器
 */
public interface ColumnConverter {
    String toString(Object value, ColumnMapInfo columnMapInfo);

    Object fromString(String value, ColumnMapInfo columnMapInfo);
}
