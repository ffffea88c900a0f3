/*
 * Builds a paged HQL query for approval instances that have an open work item (awi.status '0'),
 * have instance status '0' or '2', and belong to one definition catalog. initQuery supplies the
 * fixed select and joins. populateQuery then appends each filter together with its bound argument,
 * copies the finished text into the count query, and adds the ordering last. Zone and department
 * limits come from values in the business context, not from the DTO.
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

public class AdtInstanceQuery extends
		AbstractHqlPageQueryImpl<AdtInstanceQueryDTO> {

	/**
	 * 业务分类
	 */
	private String catalog;

	@Override
	protected void initQuery(StringBuffer queryQL, StringBuffer countQL) {
		// Distinct keeps one row per instance when it has several open work items; the exact
		// prefix "select distinct instance" is rewritten later for the count.
		queryQL.append("select distinct instance  from")
				.append(" com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtWorkItem awi ")
				.append(", com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance instance ")
				.append(", com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine define ")
				.append(" where instance.id=awi.instanceId and awi.status='0' and instance.status in('0','2') and instance.code = define.code ");
	}

	@Override
	protected void populateQuery(StringBuffer queryQL, StringBuffer countQL,
			List<HqlParameter> args, AdtInstanceQueryDTO filters, Sorts sorts) {
		// Catalog is required configuration: a blank value throws instead of returning instances
		// from every catalog.
		if (!StringUtils.hasText(this.catalog)) {
			throw new BusinessException("请配置分类字段(catalog).");
		}
		// Each "?" is appended together with its HqlParameter, so the argument order always
		// follows the order of the placeholders in the text.
		queryQL.append(" and define.catalog=? ");
		args.add(new HqlParameter(this.catalog));

		// Optional filters are skipped when null or blank.
		if (StringUtils.hasText(filters.getOperatorid())) {
			queryQL.append(" and awi.receiverid=?");
			args.add(new HqlParameter(filters.getOperatorid()));
		}

		if (StringUtils.hasText(filters.getObjectid())) {
			queryQL.append(" and instance.objectId=? ");
			args.add(new HqlParameter(filters.getObjectid()));
		}
		if (StringUtils.hasText(filters.getCode())) {
			queryQL.append(" and instance.code=? ");
			args.add(new HqlParameter(filters.getCode()));
		}
		if (filters.getStatus() != null) {
			queryQL.append(" and instance.status=? ");
			args.add(new HqlParameter(filters.getStatus()));
		}

		// Widens the range to whole days. A date1 at 14:30 becomes 00:00:00 and a date2 at 09:10
		// becomes 23:59:59, each on its own day. The DTO's Date objects are changed in place.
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
		// The zone branch below dereferences this node, so the context must hold it.
		UapOrganNode organNode = (UapOrganNode) BusinessContextUtils.getContext().get("com.belvalin.wssuap.organnode");
		String appCode = (String) BusinessContextUtils.getContext().get("com.belvalin.wssuap.application.code");
		// The zone limit applies when the node has a zone2, except for application S0 (any case)
		// with zone2 370200, which gets no ext1 limit. Rows with null ext1 pass in every branch.
		if (StringUtils.hasText(organNode.getZone2())
				&& !("S0".equalsIgnoreCase(appCode) && "370200".equals(organNode.getZone2()))) {
			if ("370200".equals(organNode.getZone2())) {
				// The allowed values are inlined into the text, so no argument is added in this
				// branch.
				queryQL.append(String.format("and ( ext1 is null or ext1 in (%s))",
						"'370200','370202','370203','370205','370211','370212','370213','370214','370240'"));
			} else if ("370299".equals(organNode.getZone2())) {
				// One placeholder for the node's own zone, plus an inlined alternative for
				// realsteps 3 with ext2 '2' and the listed zones; exactly one argument matches the
				// single "?".
				queryQL.append(" and ( ext1 is null or ext1 = ? ");
				queryQL.append(String.format(" or (realsteps=3 and ext2='2' and ext1 in (%s))", "'370202','370203','370205','370213','370299'"));
				queryQL.append(")");
				args.add(new HqlParameter(organNode.getZone2()));
			} else {
				queryQL.append(" and ( ext1 is null or ext1 = ?)");
				args.add(new HqlParameter(organNode.getZone2()));
			}
		}
		// An explicit zone is ANDed with the node limit, so both must hold.
		if (StringUtils.hasText(filters.getZone())) {
			queryQL.append(" and ext1 = ?");
			args.add(new HqlParameter(filters.getZone()));
		}

		// 取审批流程数据添加部门数据隔离
		if ("S0".equalsIgnoreCase(appCode)) {
			// For S0, ext2 comes from context key qdyth.s0.bigi.curvalue when this flag is TRUE,
			// otherwise from the node's linkdataid. Rows with null ext2 still match.
			Boolean bigi = (Boolean) BusinessContextUtils.getContext().get("qdyth.s0.bigiflag");
			String ext2 = null;
			if (bigi != null && Boolean.TRUE.equals(bigi)) {
				ext2 = (String) BusinessContextUtils.getContext().get("qdyth.s0.bigi.curvalue");
			} else {
				ext2 = organNode.getLinkdataid();
			}
			queryQL.append(" and ( ext2 is null or ext2 = ?)");
			args.add(new HqlParameter(ext2));
		}
		// Copied before ordering is added, so the count has no order clause and uses the same
		// placeholders and arguments.
		countQL.append(queryQL.toString().replace(
				"select distinct instance",
				"select count(distinct instance)"));
		queryQL.append(" order by instance.operatetime desc");
	}

	public String getCatalog() {
		return catalog;
	}

	/**
	 * Must hold text before populateQuery runs.
	 */
	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}
}
