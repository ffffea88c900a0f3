package com.belvalin.wsscclib.pagequery.impl.compose;

import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.PageQuery;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.sqlparser.EntityCriterions;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.EntityBuilder;

/**
 * 组合查询中的具体实体查询
 */

public interface EntityQuery<F extends Filters> extends PageQuery<F> {

    /**
     * 获取实体名称
     */
    String getEntityName();

    /**
     * 获取实体的别名
     */
    String getAlias();

    /**
     * 创建实体构造器
     */
    EntityBuilder createEntityBuilder();

    /**
     * 根据实体条件、过滤条件和排序条件准备实体构造器
     */
    void prepare(EntityBuilder target, EntityCriterions criterions, F filters, Sorts sorts);

}
