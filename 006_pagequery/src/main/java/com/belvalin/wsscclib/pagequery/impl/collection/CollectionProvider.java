package com.belvalin.wsscclib.pagequery.impl.collection;

import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.Sorts;

import java.util.List;

/**
 * 集合数据提供
 */

public interface CollectionProvider<T extends Filters> {

    /**
     * 获取列表集合
     * @param filters 过滤查询条件
     * @param sorts 排序条件
     */
    List<?> query(T filters, Sorts sorts);
}
