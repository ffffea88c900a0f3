package com.belvalin.wsscclib.simpleapprove.data.mapping;

/**
 * 列类型
 */
public enum ColumnType {
    /**
     * 字符串
     */
    STRING,
    /**
     * 数字
     */
    NUMBER,
    /**
     * 日期
     */
    DATE,
    /**
     * 复选组合
     */
    COMPOSE

}
