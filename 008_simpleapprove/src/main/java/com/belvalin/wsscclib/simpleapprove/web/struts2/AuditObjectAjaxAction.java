/*
 * Serves ajax lookups of audit business objects. Each call picks the provider registered for the
 * request's objectType through the factory and either pages a query or loads one object by id,
 * then writes the result through createJSonData.
 */
package com.belvalin.wsscclib.simpleapprove.web.struts2;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.web.struts2.action.BaseAjaxAction;
import com.belvalin.framework.core.web.vo.VOUtils;
import com.belvalin.wsscclib.simpleapprove.engine.enviroment.ServletAuditEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.objecttype.AuditObjectInfo;
import com.belvalin.wsscclib.simpleapprove.engine.objecttype.AuditObjectTypeProviderFactory;

public class AuditObjectAjaxAction extends BaseAjaxAction {
	private AuditObjectTypeProviderFactory auditObjectTypeProviderFactory;
	
	public void setAuditObjectTypeProviderFactory(
			AuditObjectTypeProviderFactory auditObjectTypeProviderFactory) {
		this.auditObjectTypeProviderFactory = auditObjectTypeProviderFactory;
	}
	
	
	/**
	 * A missing or non-numeric start or limit throws NumberFormatException. The start offset is
	 * shifted by one before it goes into Page, the same shift AuditQueryAction applies.
	 */
	public String queryObject(){
		//环境信息
		ServletAuditEnviroment auditEnviroment = new ServletAuditEnviroment(
				getServletRequest());
		
		int start = Integer.parseInt(getServletRequest().getParameter("start"))+1;
		int limit = Integer.parseInt(getServletRequest().getParameter("limit"));
		
		Page page = new Page(start,	limit,-1,limit,null);
		// The provider fills the page in place, which is why the JSON below is read from the same
		// page object.
		auditObjectTypeProviderFactory.getAuditObjectTypeProvider(
				auditEnviroment.getParameter("objectType")).query(
				page, auditEnviroment.getParameter("query"));
		
		String json = VOUtils.getJsonDataFromPage(page, null);
		createJSonData(json);
		return "ajax";
	}
	
	public String selectObject(){
		//环境信息
		ServletAuditEnviroment auditEnviroment = new ServletAuditEnviroment(
				getServletRequest());
		// The loaded object is serialised and wrapped as the single element of result, for example
		// {success:true,result:[{...}]}.
		AuditObjectInfo objectInfo = auditObjectTypeProviderFactory.getAuditObjectTypeProvider(
				auditEnviroment.getParameter("objectType")).load(
				auditEnviroment.getParameter("objectId"));
		
		String json = String.format("{success:true,result:[%s]}", VOUtils.getJsonData(objectInfo));
		createJSonData(json);
		return "ajax";
	}
}
