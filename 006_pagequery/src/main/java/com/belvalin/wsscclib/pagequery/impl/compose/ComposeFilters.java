/*
 * Filters that can hand out a separate Filters object for each named part.
 */
package com.belvalin.wsscclib.pagequery.impl.compose;

import com.belvalin.wsscclib.pagequery.Filters;

/**
 * 组合查询条件类，需要实现{@link #getFilters(String)}，传入实体名称，返回实体对应的过滤条件
 */
public interface ComposeFilters extends Filters {

    Filters getFilters(String part);
}
