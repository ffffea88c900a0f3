/*
 * Turns task-definition filters into clauses and ordering on the entity builder. Each non-blank
 * filter adds one condition, and requested sorts become order entries in their given order.
 */
package com.belvalin.wsscclib.longtask.query;

import com.belvalin.wsscclib.pagequery.Sort;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.compose.impl.AbstractHibernateEntityQueryImpl;
import com.belvalin.wsscclib.pagequery.sqlparser.EntityCriterions;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.EntityBuilder;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.MatchMode;

import org.apache.commons.lang.StringUtils;

public class LongTaskEntityQuery extends AbstractHibernateEntityQueryImpl<LongTaskFilters> {

    @Override
    public void prepare(EntityBuilder entityBuilder, EntityCriterions criterions, LongTaskFilters filters, Sorts sorts) {
        // Blank strings (null, empty or whitespace-only) add no clause. Code must match exactly,
        // name matches as a substring anywhere, and catalog matches as a prefix.
        if (StringUtils.isNotBlank(filters.getTaskCode())) {
            entityBuilder.addClause(criterions.eq("taskCode", filters.getTaskCode()));
        }
        if (StringUtils.isNotBlank(filters.getTaskName())) {
            entityBuilder.addClause(criterions.like("taskName", filters.getTaskName(), MatchMode.ANYWHERE));
        }
        if (StringUtils.isNotBlank(filters.getTaskCatalog())) {
            entityBuilder.addClause(criterions.like("catalog", filters.getTaskCatalog(), MatchMode.START));
        }

        // When no sort is requested, no order is added here.
        if (sorts.hasSort()) {
            for (Sort sort : sorts) {
                entityBuilder.addOrder(sort.getName(), sort.isAsc());
            }
        }
    }

}
