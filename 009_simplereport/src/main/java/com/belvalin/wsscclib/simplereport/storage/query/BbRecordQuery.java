/*
 * Turns a BbRecordQueryFilters into criteria clauses for a paged entity query. Each filter that is
 * set adds one clause, and the clauses are combined through the EntityBuilder. A descending
 * operatetime order is then added to the Sorts, and every sort entry is passed to the builder as
 * an order.
 */
package com.belvalin.wsscclib.simplereport.storage.query;

import com.belvalin.wsscclib.pagequery.Sort;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.compose.impl.AbstractHibernateEntityQueryImpl;
import com.belvalin.wsscclib.pagequery.sqlparser.EntityCriterions;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.EntityBuilder;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.MatchMode;

import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;

public class BbRecordQuery extends AbstractHibernateEntityQueryImpl<BbRecordQueryFilters> {

	@Override
	public void prepare(EntityBuilder entitybuilder,
			EntityCriterions entitycriterions, BbRecordQueryFilters filters,
			Sorts orders) {
		// A null or empty string means no restriction, so an empty filters object lists all
		// records.
		if(StringUtils.isNotEmpty(filters.getBbid())){
			entitybuilder.addClause(entitycriterions.eq("bbDefinition.id", filters.getBbid()));
		}
		if(StringUtils.isNotEmpty(filters.getBblx())){
			entitybuilder.addClause(entitycriterions.eq("bblx", filters.getBblx()));
		}
		if(StringUtils.isNotEmpty(filters.getBbyear())){
			// bbyear filters the record's own year property.
			entitybuilder.addClause(entitycriterions.eq("year", filters.getBbyear()));
		}
		if(StringUtils.isNotEmpty(filters.getYear())){
			// year filters the year of the linked definition, not the record's year.
			entitybuilder.addClause(entitycriterions.eq("bbDefinition.year", filters.getYear()));
		}
		if(StringUtils.isNotEmpty(filters.getQblx())){
			entitybuilder.addClause(entitycriterions.eq("qblx", filters.getQblx()));
		}
		if(StringUtils.isNotEmpty(filters.getBbqh())){
			// A prefix match, so a value of "12" matches any bbqh that begins with "12".
			entitybuilder.addClause(entitycriterions.like("bbqh", filters.getBbqh(),MatchMode.START));
		}
		if(StringUtils.isNotEmpty(filters.getOperatorId())){
			entitybuilder.addClause(entitycriterions.eq("operatorid", filters.getOperatorId()));
		}
		if(filters.getOperateTimeFrom()!=null){
			// The lower bound is inclusive.
			entitybuilder.addClause(entitycriterions.gtEq("operatetime", filters.getOperateTimeFrom()));
		}
		if(filters.getOperateTimeTo()!=null){
			// A strict less-than on To plus one day. When To is midnight of day D, every time on D
			// matches, and rows at midnight of D+1 do not.
			entitybuilder.addClause(entitycriterions.lt("operatetime", DateUtils.add(filters.getOperateTimeTo(), Calendar.DATE, 1)));
		}
		// The flag is a Boolean, so null skips the filter, while true or false each add an
		// equality clause.
		if(filters.getBuilded()!=null){
			entitybuilder.addClause(entitycriterions.eq("builded", filters.getBuilded()));
		}
		// The descending operatetime order is added to the caller's sorts every time, before the
		// loop passes them on.
		orders.add("operatetime",false);
		for (Sort sort : orders){
			entitybuilder.addOrder(sort.getName(), sort.isAsc());
		}

	}

}
