/*
 * Answers an Ajax paging request for the current operator's work items: query reads start and
 * limit from the request, builds a Page, forces the operator id into the bound filters, lets the
 * service fill the page, and writes the page back as JSON through createJSonData.
 */
package com.belvalin.wsscclib.simpleapprove.web.struts2;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.web.struts2.action.BaseAjaxAction;
import com.belvalin.framework.core.web.vo.VOUtils;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.approve.query.MyWorkQueryDTO;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtInstanceService;

/**
 * 我的工作查询
 */
public class MyWorkQueryAction extends BaseAjaxAction {
	
	private AdtInstanceService adtInstanceService;
	/**
	 * 查询参数
	 */
	private MyWorkQueryDTO filters = new MyWorkQueryDTO();

	/**
	 * 查询方法
	 */
	public String query() {
		String strLimit = getServletRequest().getParameter("limit");
		String strStart = getServletRequest().getParameter("start");
		// Missing parameters fall back to 10 rows from offset 0; a non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		int limit = 10;
		int start = 0;
		if (strLimit != null) {
			limit = Integer.parseInt(strLimit);
		}
		if (strStart != null) {
			start = Integer.parseInt(strStart);
		}
		// The Page receives start plus one, so a request with start=20 passes 21.
		Page page = new Page(start + 1, limit, -1, limit, null);
		Sorts sorts = Sorts.create("id", "desc");
		// Set after the request has bound the filters, so any operator id the client sent is
		// replaced by the logged-in one.
		filters.setOperatorid(BusinessContextUtils.getUserContext().getOperatorId());
		adtInstanceService.queryMyWork(page, filters, sorts);
		String jsonData = VOUtils.getJsonDataFromPage(page,
				AdtInstance.class);
		this.createJSonData(jsonData);
		return "ajax";
	}

	public void setAdtInstanceService(AdtInstanceService adtInstanceService) {
		this.adtInstanceService = adtInstanceService;
	}

	public MyWorkQueryDTO getFilters() {
		return filters;
	}

	public void setFilters(MyWorkQueryDTO filters) {
		this.filters = filters;
	}

	public ValueObject getValueObject() {
		return filters;
	}
}
