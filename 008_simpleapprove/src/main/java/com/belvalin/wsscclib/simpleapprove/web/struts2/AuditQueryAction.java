/*
 * Pages the audit instances belonging to the current operator, newest id first, and writes them as
 * JSON. Request-bound filters are kept in an AdtInstanceQueryDTO that getValueObject also exposes.
 */
package com.belvalin.wsscclib.simpleapprove.web.struts2;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.web.struts2.action.BaseAjaxAction;
import com.belvalin.framework.core.web.vo.VOUtils;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.approve.query.AdtInstanceQueryDTO;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtInstanceService;

/**
 * 查询事项概要信息Action<br/>
 * 1、根据查询条件，分页查询审批对象概要信息，查询结果是事项实例对象列表；
 */
public class AuditQueryAction extends BaseAjaxAction {
	private AdtInstanceService adtInstanceService;
	
	//查询参数
	
	private AdtInstanceQueryDTO filters = new AdtInstanceQueryDTO();
	
	
	
	/**
	 * The defaults are limit 10 and start 0. For example, start=20 and limit=10 produce Page(21,
	 * 10, -1, 10, null), so the zero-based offset is shifted by one. A non-numeric value throws
	 * NumberFormatException.
	 */
	public String query(){
		String strLimit = getServletRequest().getParameter("limit");
		String strStart = getServletRequest().getParameter("start");
		int limit = 10;
		int start = 0;
		if(strLimit != null) limit = Integer.parseInt(strLimit);
		if(strStart != null) start = Integer.parseInt(strStart);
		
		Page page = new Page(start+1,	limit,-1,limit,null);
		// This overwrites any operator id bound from the request, so the results are always
		// limited to the caller's own instances.
		filters.setOperatorid(BusinessContextUtils.getUserContext().getOperatorId());
		Sorts sorts = Sorts.create("id", "desc");
		adtInstanceService.query(page, filters,sorts);
		String jsonData = VOUtils.getJsonDataFromPage(page, AdtInstance.class);
		
		createJSonData(jsonData);
		return "ajax";
	}

	public void setAdtInstanceService(AdtInstanceService adtInstanceService) {
		this.adtInstanceService = adtInstanceService;
	}

	public AdtInstanceQueryDTO getFilters() {
		return filters;
	}

	public void setFilters(AdtInstanceQueryDTO filters) {
		this.filters = filters;
	}
	
	/**
	 * Returns the same filters object, so binding through the value object changes the query
	 * criteria.
	 */
	public ValueObject getValueObject(){
		return filters;
	}
}
