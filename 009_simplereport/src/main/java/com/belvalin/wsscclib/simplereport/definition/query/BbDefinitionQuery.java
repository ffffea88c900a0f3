/*
 * Builds the Hibernate criteria for listing report definitions. A free-text query and individual
 * field filters become clauses, and orders are added to the entity builder. Blank (null or empty)
 * filter values add nothing.
 */
package com.belvalin.wsscclib.simplereport.definition.query;

import com.belvalin.wsscclib.pagequery.Sort;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.compose.impl.AbstractHibernateEntityQueryImpl;
import com.belvalin.wsscclib.pagequery.sqlparser.EntityCriterions;
import com.belvalin.wsscclib.pagequery.sqlparser.ExpressionFactory;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.EntityBuilder;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.MatchMode;

import org.apache.commons.lang.StringUtils;

public class BbDefinitionQuery extends AbstractHibernateEntityQueryImpl<BbDefinitionQueryFilters>{

	@Override
	public void prepare(EntityBuilder entityBuilder,
			EntityCriterions criterions, BbDefinitionQueryFilters filters,
			Sorts sorts) {
		
		// The free-text query matches rows whose year or bh starts with the text, or whose bm
		// contains it. For example, "A1" matches bh "A1-03" or bm "XA1". The bracket keeps the
		// three ORed tests together as one clause beside the other filters.
		if(StringUtils.isNotEmpty(filters.getQuery())){
			entityBuilder.addClause(ExpressionFactory.bracket(
					ExpressionFactory.or(
							ExpressionFactory.or(
									criterions.like("year", filters.getQuery(), MatchMode.START)
									, criterions.like("bh", filters.getQuery(), MatchMode.START))
							, criterions.like("bm", filters.getQuery(), MatchMode.ANYWHERE)))
					);
		}
		
		// Year and ywlx must match exactly, bh must start with the value, and cbh and bm may
		// contain it anywhere.
		if (StringUtils.isNotEmpty(filters.getYear())) {
			entityBuilder.addClause(criterions.eq("year", filters.getYear()));
		}
		
		if (StringUtils.isNotEmpty(filters.getBh())) {
			entityBuilder.addClause(criterions.like("bh", filters.getBh(), MatchMode.START));
		}
		
		if (StringUtils.isNotEmpty(filters.getCbh())) {
			entityBuilder.addClause(criterions.like("cbh", filters.getCbh(), MatchMode.ANYWHERE));
		}
		
		if (StringUtils.isNotEmpty(filters.getBm())) {
			entityBuilder.addClause(criterions.like("bm", filters.getBm(), MatchMode.ANYWHERE));
		}
		
		if (StringUtils.isNotEmpty(filters.getYwlx())) {
			entityBuilder.addClause(criterions.eq("ywlx", filters.getYwlx()));
		}
		
		// bh and id ascending are added to the sorts passed in. The loop then turns every sort in
		// iteration order into an order on the builder, so id settles rows with equal bh.
		sorts.add("bh", true);
		sorts.add("id", true);
		for (Sort sort : sorts) {
			entityBuilder.addOrder(sort.getName(), sort.isAsc());
		}

	}

}
