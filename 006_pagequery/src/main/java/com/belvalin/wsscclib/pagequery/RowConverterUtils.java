/*
 * Converts rows with a RowConverter one at a time, or hands the whole list to a RowsConverter in a
 * single call.
 */
package com.belvalin.wsscclib.pagequery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 数据转换工具类
 */

public class RowConverterUtils {

    public static Collection<Object> convert(Collection<?> sourceRows, RowConverter rowConverter, Collection<Object> result) {
        // A null result collection is replaced by a new ArrayList, and null source rows leave the
        // result empty.
        if(null == result){
            result = new ArrayList<Object>();
        }
        if (null != sourceRows) {
            for (Object object : sourceRows) {
                result.add(rowConverter.convert(object));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public static List<Object> convert(List<?> sourceRows, RowConverter rowConverter) {
        if (rowConverter instanceof RowsConverter) {
            // A null source list is passed on as an empty list, so the RowsConverter never sees
            // null.
            return ((RowsConverter) rowConverter).convert(null == sourceRows ? new ArrayList() : sourceRows);
        } else {
            return (List<Object>) convert(sourceRows, rowConverter, new ArrayList<Object>());
        }
    }
}
