/*
 * Turns a BbTaskQueryFilters into criteria clauses on status and createTime. It then passes the
 * caller's sort entries to the EntityBuilder in their given order.
 */
package com.belvalin.wsscclib.simplereport.storage.query;

import com.belvalin.framework.core5.util.DateUtils;
import com.belvalin.wsscclib.pagequery.Sort;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.compose.impl.AbstractHibernateEntityQueryImpl;
import com.belvalin.wsscclib.pagequery.sqlparser.EntityCriterions;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.EntityBuilder;

import org.apache.commons.lang.StringUtils;

public class BbTaskQuery extends AbstractHibernateEntityQueryImpl<BbTaskQueryFilters> {

	@Override
	public void prepare(EntityBuilder entitybuilder,
			EntityCriterions entitycriterions, BbTaskQueryFilters filters,
			Sorts orders) {
		// A null or empty status adds no clause.
		if(StringUtils.isNotEmpty(filters.getStatus())){
			entitybuilder.addClause(entitycriterions.eq("status", filters.getStatus()));
		}
		if(filters.getCreateTimeFrom()!=null){
			// The createTime lower bound is inclusive.
			entitybuilder.addClause(entitycriterions.gtEq("createTime", filters.getCreateTimeFrom()));
		}
		if(filters.getCreateTimeTo()!=null){
			// The upper bound is a strict less-than on the date that wrapDate returns for
			// createTimeTo with the "D+1" argument.
			entitybuilder.addClause(entitycriterions.lt("createTime", DateUtils.wrapDate(filters.getCreateTimeTo(),"D+1")));
		}
		// Unlike BbRecordQuery, no default order is added, so rows are ordered only by the sorts
		// the caller supplies.
		for (Sort sort : orders){
			entitybuilder.addOrder(sort.getName(), sort.isAsc());
		}
	}

}
