package com.belvalin.wsscclib.pagequery;

import java.util.List;

/**
 * 行数据列表转换，配合{@link RowConverter}使用。
 * 如果{@link AbstractPageQuery#setRowConverter(RowConverter)}的传入参数为此接口，
 * 则调用{@link RowConverterUtils#convert(List, RowConverter)}时，会直接调用{@link #convert(List)}。
 */
public interface RowsConverter extends RowConverter {

    /**
     * 将源数据列表转换成目标数据
     * @param rows 源数据列表
     * @return 转换后的目标数据列表
     */
    List<Object> convert(List<?> rows);
}
