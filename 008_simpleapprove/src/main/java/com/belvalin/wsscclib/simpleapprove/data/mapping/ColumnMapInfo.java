/*
 * Immutable description of how one bean property maps to a numbered data column; the annotation
 * factory builds it from a ColumnMap field and the converter reads it to choose the conversion.
 */
package com.belvalin.wsscclib.simpleapprove.data.mapping;

/**
 * 一个属性的列映射：属性名、列序号、列类型、格式(日期格式、组合分隔符)及属性的 Java 类型。
 */
public class ColumnMapInfo {

    private final String property;
    private final int columnIndex;
    private final ColumnType type;
    private final String format;
    /**
     * The declared field type; for columns that are neither DATE nor COMPOSE, the converter uses
     * this type and not the column type to decide how to parse.
     */
    private final Class<?> propertyType;

    public ColumnMapInfo(String property, int columnIndex, ColumnType type, String format, Class<?> propertyType) {
        this.property = property;
        this.columnIndex = columnIndex;
        this.type = type;
        this.format = format;
        this.propertyType = propertyType;
    }

    public String getProperty() {
        return property;
    }

    public int getColumnIndex() {
        return columnIndex;
    }

    public ColumnType getType() {
        return type;
    }

    public String getFormat() {
        return format;
    }

    public Class<?> getPropertyType() {
        return propertyType;
    }
}
