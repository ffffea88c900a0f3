/*
 * A page query made of several entity queries, the main entity and others, held as a list that can
 * be read and replaced.
 */
package com.belvalin.wsscclib.pagequery.impl.compose;

import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.PageQuery;

import java.util.List;

/**
 * 组合查询接口，组合查询由基于实体进行查询的实体查询组成{@link EntityQuery}
 */
public interface ComposeQuery<F extends Filters> extends PageQuery<F> {

    List<EntityQuery<F>> getEntityQueries();

    /**
     * 设置组合查询需要进行的实体查询集合，包括主实体及其它实体
     */
    void setEntityQueries(List<EntityQuery<F>> entityQueries);
}
