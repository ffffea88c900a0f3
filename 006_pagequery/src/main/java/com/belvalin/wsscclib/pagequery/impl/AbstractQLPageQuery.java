package com.belvalin.wsscclib.pagequery.impl;

import com.belvalin.framework.core5.util.GenericsUtils;
import com.belvalin.wsscclib.pagequery.AbstractPageQuery;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.Sorts;

import java.util.List;

/**
 * 基于查询语言实现的分页查询抽象类,查询前调用{@link #initQuery(StringBuffer, StringBuffer)}进行初始化，通过{@link #populateQuery(StringBuffer, StringBuffer, List, Filters, Sorts)}
 * 获取条件和排序信息
 */

public abstract class AbstractQLPageQuery<F extends Filters, A> extends AbstractPageQuery<F> {

    /**
     * 初始化数据查询
     * @param queryQL 查询语句
     * @param countQL 计数语句，为空时由查询语句生成
     */
    protected abstract void initQuery(StringBuffer queryQL, StringBuffer countQL);

    /**
     * 根据过滤条件和排序条件补充sql语句
     * @param queryQL 查询语句
     * @param countQL 计数语句，为空时由查询语句生成
     * @param args 参数，用于sql语句进行数据库查询
     * @param filters 过滤条件
     * @param sorts 排序条件
     */
    protected abstract void populateQuery(StringBuffer queryQL, StringBuffer countQL, List<A> args, F filters, Sorts sorts);

    /**
     * 根据泛型获取filters实例
     */
    @SuppressWarnings("unchecked")
    protected F createFilters() {
        try {
            // Uses the first type argument bound on the AbstractPageQuery superclass. This works
            // only when a concrete subclass binds F to a class with a no-arg constructor. Any
            // failure is rethrown unchecked.
            return (F) GenericsUtils.getSuperClassGenericType(getClass(), AbstractPageQuery.class, 0).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
