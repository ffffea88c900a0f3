/*
 * Turns task-record filters into clauses and ordering on the entity builder. A filter adds one
 * condition when present: non-empty for strings and arrays, non-null for the rest. Ordering always
 * ends with task ID descending, after any requested sorts.
 */
package com.belvalin.wsscclib.longtask.query;

import com.belvalin.framework.core5.util.DateUtils;
import com.belvalin.wsscclib.pagequery.Sort;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.compose.impl.AbstractHibernateEntityQueryImpl;
import com.belvalin.wsscclib.pagequery.sqlparser.EntityCriterions;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.EntityBuilder;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.MatchMode;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class LongTaskRecordEntityQuery extends AbstractHibernateEntityQueryImpl<LongTaskRecordFilters> {

    @Override
    public void prepare(EntityBuilder entityBuilder, EntityCriterions criterions, LongTaskRecordFilters filters, Sorts sorts) {
        // A null or zero-length ID array adds no clause; otherwise records are restricted to those
        // IDs.
        if (!ArrayUtils.isEmpty(filters.getTaskIds())) {
            entityBuilder.addClause(criterions.in("taskId", filters.getTaskIds()));
        }
        // isNotEmpty, unlike isNotBlank in the definition query, keeps whitespace-only values such
        // as " " as filters.
        if (StringUtils.isNotEmpty(filters.getTaskType())) {
            entityBuilder.addClause(criterions.eq("taskType", filters.getTaskType()));
        }
        if (StringUtils.isNotEmpty(filters.getTaskKey())) {
            entityBuilder.addClause(criterions.like("taskKey", filters.getTaskKey(), MatchMode.ANYWHERE));
        }
        if (StringUtils.isNotEmpty(filters.getOperatorId())) {
            entityBuilder.addClause(criterions.eq("operatorId", filters.getOperatorId()));
        }
        // From bounds are inclusive via gtEq. To bounds use strict less-than against the date
        // returned by DateUtils.wrapDate with "D+1".
        if (filters.getBeginTimeFrom() != null) {
            entityBuilder.addClause(criterions.gtEq("beginTime", filters.getBeginTimeFrom()));
        }
        if (filters.getBeginTimeTo() != null) {
            entityBuilder.addClause(criterions.lt("beginTime", DateUtils.wrapDate(filters.getBeginTimeTo(), "D+1")));
        }
        if (filters.getEndTimeFrom() != null) {
            entityBuilder.addClause(criterions.gtEq("endTime", filters.getEndTimeFrom()));
        }
        if (filters.getEndTimeTo() != null) {
            entityBuilder.addClause(criterions.lt("endTime", DateUtils.wrapDate(filters.getEndTimeTo(), "D+1")));
        }
        if (filters.getState() != null) {
            entityBuilder.addClause(criterions.eq("state", filters.getState()));
        }
        if (filters.getResult() != null) {
            // A result filter of 0 keeps records whose result is 0. Any other value, such as 3,
            // keeps every record whose result is not 0, not only those equal to 3.
            if (filters.getResult() == 0) {
                entityBuilder.addClause(criterions.eq("result", 0));
            } else {
                entityBuilder.addClause(criterions.notEq("result", 0));
            }
        }

		// This entry is added to the caller's own Sorts object, after its entries, so it becomes
		// the last ordering key. The loop therefore always has at least one entry and needs no
		// hasSort check.
		sorts.add("taskId", false);
		for (Sort sort : sorts) {
            entityBuilder.addOrder(sort.getName(), sort.isAsc());
        }
    }

}
