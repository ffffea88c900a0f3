/*
 * Builds the paged HQL search over result rows paired with their templates. initQuery writes the
 * select, which wraps each matching template and result in a ResultInfoQueryResult, plus a where
 * clause joining the result's templateCode to the template's code. populateQuery then appends one
 * and-condition per filled criterion and adds each ? parameter to args in the same order as its
 * placeholder. It finishes with the order clause.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.query;

import com.belvalin.framework.core.bo.hibernate.HqlParameter;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.hibernate.AbstractHqlPageQueryImpl;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 主数据简单分页查询
 */
public class ResultInfoQuery extends
		AbstractHqlPageQueryImpl<ResultInfoFilters> {

	@Override
	protected void initQuery(StringBuffer queryQL, StringBuffer countQL) {
		// The join is a where condition over both entities, so a result whose templateCode matches
		// no template is never returned, and every later condition can begin with and.
		queryQL.append(
				"select new com.belvalin.wsscclib.exceltemplate.reprint.query.ResultInfoQueryResult(templateInfo,resultInfo)")
				.append(" from com.belvalin.wsscclib.exceltemplate.reprint.model.bo.TemplateInfo templateInfo,com.belvalin.wsscclib.exceltemplate.reprint.model.bo.ResultInfo resultInfo where resultInfo.templateCode=templateInfo.code");

	}

	@Override
	protected void populateQuery(StringBuffer queryQL, StringBuffer countQL,
			List<HqlParameter> args, ResultInfoFilters filters, Sorts sorts) {

		// The Boolean is appended as the literal true or false rather than bound, so it adds no
		// entry to args; a null status still filters for true.
		if (filters.getTemplateStatus() != null) {
			queryQL.append(" and templateInfo.status=").append(
					filters.getTemplateStatus());
		} else {
			queryQL.append(" and templateInfo.status=true");

		}

		// Each string criterion follows one pattern: skip it if null or empty, append the column
		// with the mode's operator and placeholder, then bind the value shaped by that mode. For
		// catalog ABC with mode END this appends " and templateInfo.catalog like ?" and binds
		// %ABC.
		if (StringUtils.isNotEmpty(filters.getTemplateCatalog())) {
			queryQL.append(" and templateInfo.catalog").append(
					filters.getMmTemplateCatalog()
							.getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmTemplateCatalog().toMatchString(filters.getTemplateCatalog())));
		}

		if (StringUtils.isNotEmpty(filters.getTemplateCode())) {
			queryQL.append(" and templateInfo.code").append(
					filters.getMmTemplateCode().getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmTemplateCode().toMatchString(filters.getTemplateCode())));
		}

		// The nine link criteria filter the result row's own columns; placeholders and args must
		// stay in the same order, so moving a condition means moving its args.add with it.
		if (StringUtils.isNotEmpty(filters.getLinkProperty1())) {
			queryQL.append(" and resultInfo.linkProperty1").append(
					filters.getMmLinkProperty1()
							.getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmLinkProperty1().toMatchString(filters.getLinkProperty1())));
		}
		if (StringUtils.isNotEmpty(filters.getLinkProperty2())) {
			queryQL.append(" and resultInfo.linkProperty2").append(
					filters.getMmLinkProperty2()
							.getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmLinkProperty2().toMatchString(filters.getLinkProperty2())));
		}
		if (StringUtils.isNotEmpty(filters.getLinkProperty3())) {
			queryQL.append(" and resultInfo.linkProperty3").append(
					filters.getMmLinkProperty3()
							.getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmLinkProperty3().toMatchString(filters.getLinkProperty3())));
		}
		if (StringUtils.isNotEmpty(filters.getLinkProperty4())) {
			queryQL.append(" and resultInfo.linkProperty4").append(
					filters.getMmLinkProperty4()
							.getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmLinkProperty4().toMatchString(filters.getLinkProperty4())));
		}
		if (StringUtils.isNotEmpty(filters.getLinkProperty5())) {
			queryQL.append(" and resultInfo.linkProperty5").append(
					filters.getMmLinkProperty5()
							.getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmLinkProperty5().toMatchString(filters.getLinkProperty5())));
		}
		if (StringUtils.isNotEmpty(filters.getLinkProperty6())) {
			queryQL.append(" and resultInfo.linkProperty6").append(
					filters.getMmLinkProperty6()
							.getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmLinkProperty6().toMatchString(filters.getLinkProperty6())));
		}
		if (StringUtils.isNotEmpty(filters.getLinkProperty7())) {
			queryQL.append(" and resultInfo.linkProperty7").append(
					filters.getMmLinkProperty7()
							.getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmLinkProperty7().toMatchString(filters.getLinkProperty7())));
		}
		if (StringUtils.isNotEmpty(filters.getLinkProperty8())) {
			queryQL.append(" and resultInfo.linkProperty8").append(
					filters.getMmLinkProperty8()
							.getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmLinkProperty8().toMatchString(filters.getLinkProperty8())));
		}
		if (StringUtils.isNotEmpty(filters.getLinkProperty9())) {
			queryQL.append(" and resultInfo.linkProperty9").append(
					filters.getMmLinkProperty9()
							.getSqlOperatorWithPlacehoder());
			args.add(new HqlParameter(filters.getMmLinkProperty9().toMatchString(filters.getLinkProperty9())));
		}
		// Dates are bound unchanged and both ends are inclusive; with both set, only rows between
		// the two instants remain.
		if (filters.getCreateTimeFrom() != null) {
			queryQL.append(" and resultInfo.createTime>=?");
			args.add(new HqlParameter(filters.getCreateTimeFrom()));
		}
		if (filters.getCreateTimeTo() != null) {
			queryQL.append(" and resultInfo.createTime<=?");
			args.add(new HqlParameter(filters.getCreateTimeTo()));
		}

		// The fixed keys are added to the caller's Sorts object, and the order string is appended
		// last because it must follow every where condition.
		sorts.add("resultInfo.id", true);
		sorts.add("templateInfo.code", true);
		queryQL.append(sorts.toOrderString(null));

	}

}
