/*
 * Each entry point wraps the servlet request in an environment and stamps the action type and the
 * define or instance id into its parameter map. It then obtains the operator environment from the
 * provider. The parameters must be set before the provider call, because the provider receives the
 * same environment. After that, each method either asks the context builder to build the audit
 * context for a page result, or runs the engine and writes JSON.
 */
package com.belvalin.wsscclib.simpleapprove.web.struts2;

import com.belvalin.framework.core.web.struts2.action.BaseAjaxAction;
import com.belvalin.framework.core.web.vo.VOUtils;
import com.belvalin.wsscclib.simpleapprove.engine.AuditActionType;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEngineService;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviromentProvider;
import com.belvalin.wsscclib.simpleapprove.engine.context.AuditContextBuilder;
import com.belvalin.wsscclib.simpleapprove.engine.enviroment.ServletAuditEnviroment;

/**
 *<p>用来加载申办、审批、查看页面的</p>
 * 申办时以define参数构建审批内容。
 * 审批和查看以instance参数构建审批内容。
 */
public class AuditPrepareAction extends BaseAjaxAction {
	private AuditContextBuilder auditContextBuilder;
	private AuditEngineService auditEngineService;
	
	private AuditOperateEnviromentProvider<ServletAuditEnviroment> auditOperateEnviromentProvider;
	
	public void setAuditOperateEnviromentProvider(
			AuditOperateEnviromentProvider<ServletAuditEnviroment> auditOperateEnviromentProvider) {
		this.auditOperateEnviromentProvider = auditOperateEnviromentProvider;
	}
	
	public void setAuditEngineService(AuditEngineService auditEngineService) {
		this.auditEngineService = auditEngineService;
	}
	
	public void setAuditContextBuilder(AuditContextBuilder auditContextBuilder) {
		this.auditContextBuilder = auditContextBuilder;
	}
	
	
	/**
	 * This is the only entry point keyed by define rather than instance. It marks the call as
	 * INPUT, and the built context is not kept in a field here.
	 */
	public String input(){
		ServletAuditEnviroment auditEnviroment = new ServletAuditEnviroment(
				getServletRequest());
		//设置基本参数
		auditEnviroment.getParametersMap().put("audit_action_type", AuditActionType.INPUT.toString());
		auditEnviroment.getParametersMap().put("audit_define", 
				auditEnviroment.getParameter("define"));
		//构造审批环境
		AuditOperateEnviroment operateEnviroment = 
			auditOperateEnviromentProvider.getAuditOperateEnviroment(auditEnviroment);
		//自动构建审批内容
		auditContextBuilder.build(auditEnviroment,operateEnviroment);
		return "success";
		
	}
	
	/**
	 * This entry point marks the call VIEW and keys it by the instance parameter, which is the
	 * same setup as view. The two differ only by the Struts mapping that invokes them.
	 */
	public String process(){
		ServletAuditEnviroment auditEnviroment = new ServletAuditEnviroment(
				getServletRequest());
		//设置基本参数
		auditEnviroment.getParametersMap().put("audit_action_type", AuditActionType.VIEW.toString());
		auditEnviroment.getParametersMap().put("audit_instance", 
				auditEnviroment.getParameter("instance"));
		//构造审批环境
		AuditOperateEnviroment operateEnviroment = 
			auditOperateEnviromentProvider.getAuditOperateEnviroment(auditEnviroment);
		//自动构建审批内容
		//auditContext的创建在构建auditcontext中
		auditContextBuilder.build(auditEnviroment,operateEnviroment);
		return "success";
	}
	
	
	public String view(){
		ServletAuditEnviroment auditEnviroment = new ServletAuditEnviroment(
				getServletRequest());
		//设置基本参数
		auditEnviroment.getParametersMap().put("audit_action_type", AuditActionType.VIEW.toString());
		auditEnviroment.getParametersMap().put("audit_instance", 
				auditEnviroment.getParameter("instance"));
		//构造审批环境
		AuditOperateEnviroment operateEnviroment = 
			auditOperateEnviromentProvider.getAuditOperateEnviroment(auditEnviroment);
		//自动构建审批内容
		auditContextBuilder.build(auditEnviroment,operateEnviroment);
		return "success";
	}
	
	/**
	 * This builds the context the same way as view, but returns only its step instances,
	 * serialised as {result:[...]}, instead of a page.
	 */
	public String steps(){
		ServletAuditEnviroment auditEnviroment = new ServletAuditEnviroment(
				getServletRequest());
		//设置基本参数
		auditEnviroment.getParametersMap().put("audit_action_type", AuditActionType.VIEW.toString());
		auditEnviroment.getParametersMap().put("audit_instance", 
				auditEnviroment.getParameter("instance"));
		//构造审批环境
		AuditOperateEnviroment operateEnviroment = 
			auditOperateEnviromentProvider.getAuditOperateEnviroment(auditEnviroment);
		//自动构建审批内容
		AuditContext context = auditContextBuilder.build(auditEnviroment,operateEnviroment);
		String json = VOUtils.getJsonDataFromCollection(context.getStepInstances());
		createJSonData(String.format("{result:%s}", json));
		return "ajax";
	}
	
	
	/**
	 * Unlike the other entry points, this one runs the engine itself. The business info is read
	 * from the environment attribute only after process returns, because that attribute is taken
	 * from the environment after the engine has run.
	 */
	public String business(){
		ServletAuditEnviroment auditEnviroment = new ServletAuditEnviroment(
				getServletRequest());
		//设置基本参数
		auditEnviroment.getParametersMap().put("audit_action_type", AuditActionType.VIEW.toString());
		auditEnviroment.getParametersMap().put("audit_instance", 
				auditEnviroment.getParameter("instance"));
		//构造审批环境
		AuditOperateEnviroment operateEnviroment = 
			auditOperateEnviromentProvider.getAuditOperateEnviroment(auditEnviroment);
		//执行操作，获得businessinfo
		auditEngineService.process(auditEnviroment,operateEnviroment);
		String json = VOUtils.getJsonData(
				auditEnviroment.getAttribute("simpleapprove.businessinfo"));
		
		createJSonData(String.format("{success:true,result:[%s]}", json));
		return "ajax";
	}
}
