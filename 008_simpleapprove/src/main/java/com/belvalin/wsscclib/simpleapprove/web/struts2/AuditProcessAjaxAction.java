/*
 * Runs an audit operation whose action and ids are whatever the request already carries. The
 * servlet environment and the operator environment are passed straight to the engine. process
 * reports the id of the resulting instance, and view only triggers the engine.
 */
package com.belvalin.wsscclib.simpleapprove.web.struts2;

import com.belvalin.framework.core.web.struts2.action.BaseAjaxAction;
import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEngineService;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviromentProvider;
import com.belvalin.wsscclib.simpleapprove.engine.enviroment.ServletAuditEnviroment;

public class AuditProcessAjaxAction extends BaseAjaxAction {
	private AuditEngineService auditEngineService;
	
	private AuditOperateEnviromentProvider<ServletAuditEnviroment> auditOperateEnviromentProvider;
	
	public void setAuditOperateEnviromentProvider(
			AuditOperateEnviromentProvider<ServletAuditEnviroment> auditOperateEnviromentProvider) {
		this.auditOperateEnviromentProvider = auditOperateEnviromentProvider;
	}
	
	public void setAuditEngineService(AuditEngineService auditEngineService) {
		this.auditEngineService = auditEngineService;
	}
	
	/**
	 * This is an empty anonymous ValueObject, so getValueObject returns a non-null object.
	 */
	private ValueObject vo = new ValueObject(){};
	
	public ValueObject getValueObject() {
		return vo;
	}
	
	/**
	 * Nothing is validated here beyond what the engine does. With %d, a null instance id is
	 * printed as "null", but a null context or instance throws.
	 */
	public String process(){
		/*处理数据*/
		ServletAuditEnviroment auditEnviroment = new ServletAuditEnviroment(
				getServletRequest());
		//构造审批环境
		AuditOperateEnviroment operateEnviroment = 
			auditOperateEnviromentProvider.getAuditOperateEnviroment(auditEnviroment);
		
		AuditContext context = auditEngineService.process(auditEnviroment,operateEnviroment);
		/*判定没有返回，则调用成功。*/
		createJSonData(String.format("{success:true,result:[{instance:%d}]}", 
				context.getInstance().getId()));
		return "ajax";
	}
	
	/**
	 * The engine runs for its side effects only. No JSON is written before returning "ajax", and
	 * the returned context is discarded.
	 */
	public String view(){
		ServletAuditEnviroment auditEnviroment = new ServletAuditEnviroment(
				getServletRequest());
		//1.构造审批环境
		AuditOperateEnviroment operateEnviroment = 
			auditOperateEnviromentProvider.getAuditOperateEnviroment(auditEnviroment);
		//2.执行操作 获取上下文
		auditEngineService.process(auditEnviroment,operateEnviroment);
		
		
		return "ajax";
	}
}
