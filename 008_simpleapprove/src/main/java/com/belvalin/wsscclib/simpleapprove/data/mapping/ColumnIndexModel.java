/*
 * Stores and returns one row's string values by column index.
 */
package com.belvalin.wsscclib.simpleapprove.data.mapping;

/**
 * 单行数据对象
 */
public interface ColumnIndexModel {

    String getData(int index);

    void setData(int index, String data);

}
