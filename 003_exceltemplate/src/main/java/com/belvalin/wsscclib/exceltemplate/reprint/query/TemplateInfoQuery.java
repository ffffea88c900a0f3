/*
 * Builds the HQL for a paged search over TemplateInfo records. initQuery writes the base query,
 * and populateQuery appends a status condition, optional code, name and catalog conditions, and
 * the ordering. Each bound condition adds its placeholder to queryQL and its value to args in the
 * same order, so the two stay in step. Neither method writes countQL.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.query;

import com.belvalin.framework.core.bo.hibernate.HqlParameter;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.hibernate.AbstractHqlPageQueryImpl;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TemplateInfoQuery extends AbstractHqlPageQueryImpl<TemplateInfoFilters> {

	/* (non-Javadoc)
	 * @see com.belvalin.wsscclib.pagequery.impl.hibernate.AbstractHqlPageQueryImpl#initQuery(java.lang.StringBuffer, java.lang.StringBuffer)
	 */
	@Override
	protected void initQuery(StringBuffer queryQL, StringBuffer countQL) {
		// The 1=1 lets every later condition start with " and", whichever filters are present.
		queryQL.append("from com.belvalin.wsscclib.exceltemplate.reprint.model.bo.TemplateInfo templateInfo where 1=1");
	}

	/* (non-Javadoc)
	 * @see com.belvalin.wsscclib.pagequery.impl.hibernate.AbstractHqlPageQueryImpl#populateQuery(java.lang.StringBuffer, java.lang.StringBuffer, java.util.List, com.belvalin.wsscclib.pagequery.Filters, com.belvalin.wsscclib.pagequery.Sorts)
	 */
	@Override
	protected void populateQuery(StringBuffer queryQL, StringBuffer countQL,
			List<HqlParameter> args, TemplateInfoFilters filters, Sorts sorts) {
		// The status value goes into the query text, not into args; with no status given, the
		// search is limited to status=true.
		if(filters.getStatus()!=null){
			queryQL.append(" and templateInfo.status=").append(filters.getStatus());
		}else{
			queryQL.append(" and templateInfo.status=true");
		}
		// The match mode supplies the operator with its placeholder and turns the raw value into
		// the match string; a null or empty code adds nothing.
		if(StringUtils.isNotEmpty(filters.getCode())){
			queryQL.append(" and templateInfo.code").append(filters.getMmCode().getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmCode().toMatchString(filters.getCode())));
		}
		if(StringUtils.isNotEmpty(filters.getName())){
			queryQL.append(" and templateInfo.name").append(filters.getMmName().getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmName().toMatchString(filters.getName())));
		}
		if(StringUtils.isNotEmpty(filters.getCatalog())){
			queryQL.append(" and templateInfo.catalog").append(filters.getMmCatalog().getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmCatalog().toMatchString(filters.getCatalog())));
		}
		// code is appended after any sort keys the caller already put in sorts, and each key is
		// written with the templateInfo. alias.
		sorts.add("code",true);
		queryQL.append(sorts.toOrderString("templateInfo."));
	}

	
}
