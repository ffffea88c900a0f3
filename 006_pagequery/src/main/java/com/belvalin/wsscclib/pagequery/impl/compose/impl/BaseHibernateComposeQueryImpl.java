/*
 * A concrete compose query whose cross-entity prepare hook does nothing, so the query is just the
 * joined entity queries as each one prepared them.
 */
package com.belvalin.wsscclib.pagequery.impl.compose.impl;

import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.MultyEntityBuilder;

public class BaseHibernateComposeQueryImpl<F extends Filters> extends AbstractHibernateComposeQueryImpl<F> {

    // 请继承该类，并重写该方法。在该方法里实现核心查询逻辑接口，应该对所有的EntityQuery.prepare()进行加工和整理
    protected void prepare(MultyEntityBuilder entityBuilder, F filters, Sorts sorts) {
    }
}
