package com.belvalin.wsscclib.pagequery;

/**
 * 行数据转换接口
 */

public interface RowConverter {

    /**
     * 将源数据转换成目标数据
     * @param row 源数据
     * @return 转换后的目标数据
     */
    Object convert(Object row);
}
