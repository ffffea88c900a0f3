/*
 * Builds a paged HQL query for instances on which one operator has acted, found through step
 * instances with status 1 or -1 in a given definition catalog. initQuery sets the distinct select
 * and joins. populateQuery appends each filter with its argument, derives the count query, and
 * then adds ordering. Unlike the open-work query, it requires an operator id and adds no
 * department limit on ext2.
 */
package com.belvalin.wsscclib.simpleapprove.approve.query;

import com.belvalin.framework.core.bo.hibernate.HqlParameter;
import com.belvalin.framework.core.exception.BusinessException;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.hibernate.AbstractHqlPageQueryImpl;
import com.belvalin.wssuap.core.base.model.bo.UapOrganNode;

import java.util.List;

import org.springframework.util.StringUtils;

/**
 * 我的任务、办理查询-我审批过的
 *
 */
public class MyWorkQuery extends AbstractHqlPageQueryImpl<MyWorkQueryDTO> {

	/**
	 * 业务分类
	 */
	private String catalog;

	@Override
	protected void initQuery(StringBuffer queryQL, StringBuffer countQL) {
		// The step instance links through its composite id's instanceId. Distinct collapses an
		// instance that the same operator acted on in several steps.
		queryQL.append("select distinct instance from ")
				.append("com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtStepInstance asi")
				.append(",com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance instance")
				.append(", com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine define ")
				.append("where instance.id=asi.id.instanceId and asi.status in (1,-1) and instance.code =define.code ");
	}

	@Override
	protected void populateQuery(StringBuffer queryQL, StringBuffer countQL,
			List<HqlParameter> args, MyWorkQueryDTO filters, Sorts sorts) {
		// Catalog and operator id are both required; a blank value throws before any further text
		// is added.
		if (!StringUtils.hasText(this.catalog)) {
			throw new BusinessException("请配置分类字段(catalog).");
		}
		queryQL.append(" and define.catalog=? ");
		args.add(new HqlParameter(this.catalog));

		if (!StringUtils.hasText(filters.getOperatorid())) {
			throw new BusinessException("请传入要查询的用户编号!");
		}
		// Placeholders and arguments are added in pairs, so their order stays aligned.
		queryQL.append(" and asi.operatorid=?");
		args.add(new HqlParameter(filters.getOperatorid()));

		if (StringUtils.hasText(filters.getObjectid())) {
			queryQL.append(" and instance.objectId=? ");
			args.add(new HqlParameter(filters.getObjectid()));
		}
		if (StringUtils.hasText(filters.getCode())) {
			queryQL.append(" and instance.code=? ");
			args.add(new HqlParameter(filters.getCode()));
		}

		// Day bounds: a date1 at 08:45 becomes 00:00:00, and a date2 at 16:20 becomes 23:59:59 on
		// the same day. The DTO's dates are modified in place.
		if (filters.getDate1() != null) {
			filters.getDate1().setHours(0);
			filters.getDate1().setMinutes(0);
			filters.getDate1().setSeconds(0);
		}
		if (filters.getDate2() != null) {
			filters.getDate2().setHours(23);
			filters.getDate2().setMinutes(59);
			filters.getDate2().setSeconds(59);
		}
		if (filters.getDate1() != null) {
			queryQL.append(" and instance.createtime>=? ");
			args.add(new HqlParameter(filters.getDate1()));
		}
		if (filters.getDate2() != null) {
			queryQL.append(" and instance.createtime<=? ");
			args.add(new HqlParameter(filters.getDate2()));
		}
		// Status is applied to the instance, not the step; null skips it.
		if (filters.getStatus()!=null) {
			queryQL.append(" and instance.status=? ");
			args.add(new HqlParameter(filters.getStatus()));
		}

		// Read from the business context and dereferenced below, so the node must be present.
		UapOrganNode organNode = (UapOrganNode) BusinessContextUtils.getContext()
				.get("com.belvalin.wssuap.organnode");
		String appCode = (String) BusinessContextUtils.getContext().get("com.belvalin.wssuap.application.code");
		// Skipped when zone2 is blank, or for application S0 with zone2 370200. Rows with null
		// ext1 pass whichever branch applies.
		if (StringUtils.hasText(organNode.getZone2())
				&& !("S0".equalsIgnoreCase(appCode) && "370200".equals(organNode.getZone2()))) {
			if ("370200".equals(organNode.getZone2())) {
				queryQL.append(String.format("and ( ext1 is null or ext1 in (%s))",
						"'370200','370202','370203','370205','370211','370212','370213','370214','370240'"));
			} else if ("370299".equals(organNode.getZone2())) {
				queryQL.append(" and ( ext1 is null or ext1 = ? ");
				// The inlined zone list adds no argument; only the preceding "?" receives the
				// node's zone2.
				queryQL.append(String.format(" or (realsteps=3 and ext2='2' and ext1 in (%s))", "'370202','370203','370205','370213','370299'"));
				queryQL.append(")");
				args.add(new HqlParameter(organNode.getZone2()));
			} else {
				queryQL.append(" and ( ext1 is null or ext1 = ?)");
				args.add(new HqlParameter(organNode.getZone2()));
			}
		}
		// An explicit zone is added on top of the node limit.
		if (StringUtils.hasText(filters.getZone())) {
			queryQL.append(" and ext1 = ?");
			args.add(new HqlParameter(filters.getZone()));
		}

		// Built from the text before ordering, turning the select into count(distinct instance).
		countQL.append(queryQL.toString().replace(
				"select distinct instance",
				"select count(distinct instance)"));
		// The most recently operated instances come first.
		queryQL.append(" order by instance.operatetime desc");
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}
}
