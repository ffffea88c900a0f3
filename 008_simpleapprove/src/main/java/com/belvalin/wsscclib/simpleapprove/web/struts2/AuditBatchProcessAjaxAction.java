/*
 * Approves one audit instance at a step from an ajax batch page. The action reads the instance id,
 * the expected step and a memo from the request, and refuses if the instance has already moved
 * past that step. Otherwise it rewrites the environment parameters into a PROCESS request with
 * status 1 and passes it to the audit engine. Replies are JSON-like strings written by hand, and
 * both branches report success:true.
 */
package com.belvalin.wsscclib.simpleapprove.web.struts2;

import com.belvalin.framework.core.exception.BusinessException;
import com.belvalin.framework.core.web.struts2.action.BaseAjaxAction;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtInstanceService;
import com.belvalin.wsscclib.simpleapprove.engine.AuditActionType;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEngineService;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviromentProvider;
import com.belvalin.wsscclib.simpleapprove.engine.enviroment.ServletAuditEnviroment;

import java.sql.SQLException;

public class AuditBatchProcessAjaxAction extends BaseAjaxAction {
	private AuditEngineService auditEngineService;
	private AdtInstanceService adtInstanceService;
	
	private AuditOperateEnviromentProvider<ServletAuditEnviroment> auditOperateEnviromentProvider;
	
	public void setAuditOperateEnviromentProvider(
			AuditOperateEnviromentProvider<ServletAuditEnviroment> auditOperateEnviromentProvider) {
		this.auditOperateEnviromentProvider = auditOperateEnviromentProvider;
	}
	
	public void setAuditEngineService(AuditEngineService auditEngineService) {
		this.auditEngineService = auditEngineService;
	}
	
	public void setAdtInstanceService(AdtInstanceService adtInstanceService) {
		this.adtInstanceService = adtInstanceService;
	}

	/**
	 * A missing or non-numeric id or step throws NumberFormatException before any lookup. An
	 * unknown id reaches adtInstance.getStep() with whatever getAdtInstance returned.
	 */
	protected String operate() {
		
		/*接收数据*/
		String sid = getServletRequest().getParameter("id");
		String sstep = getServletRequest().getParameter("step");
		String memo = getServletRequest().getParameter("memo");
		StringBuffer error = new StringBuffer();
		/*验证数据*/
		Long instanceId = null;
		Integer step = null;
		AdtInstance adtInstance = null;
		instanceId = Long.parseLong(sid);
		adtInstance = adtInstanceService.getAdtInstance(instanceId);
		step = Integer.parseInt(sstep);
		// A step mismatch means the instance has moved on. The reply still carries success:true,
		// so the client must read msg to tell this case from the ok reply.
		if(step != adtInstance.getStep()){
			error.append("事项["+adtInstance.getId()+"],已被审批通过");
			error.append("</br>");
			return String.format("{success:true,result:[{msg:'%s'}]}",error.toString());
		}
		
		/*处理数据*/
		ServletAuditEnviroment auditEnviroment = new ServletAuditEnviroment(
				getServletRequest());
		//设置基本参数
		auditEnviroment.getParametersMap().remove("audit_instance");
		auditEnviroment.getParametersMap().remove("audit_step_memo");
		auditEnviroment.getParametersMap().remove("audit_action_type");
		auditEnviroment.getParametersMap().remove("audit_step_status");
		// These four puts replace any values of the same keys taken from the request, so the
		// engine always sees the parsed id, the memo, the PROCESS action and status "1", whatever
		// the client posted.
		auditEnviroment.getParametersMap().put("audit_instance", sid);
		auditEnviroment.getParametersMap().put("audit_step_memo",memo);
		auditEnviroment.getParametersMap().put("audit_action_type", String.valueOf(AuditActionType.PROCESS));
		auditEnviroment.getParametersMap().put("audit_step_status", "1");
		//构造审批环境
		AuditOperateEnviroment operateEnviroment = 
			auditOperateEnviromentProvider.getAuditOperateEnviroment(auditEnviroment);
		// No result is inspected here: if process returns normally, the call counts as done, and
		// failures travel as exceptions.
		auditEngineService.process(auditEnviroment,operateEnviroment);
		/*判定没有返回，则调用成功。*/
		return "{success:true,result:[{msg:'ok'}]}";
	}
	
	/**
     * 获取错误消息。
     */
    public String getErrorMsg(Throwable throwable){
    	if(throwable == null) return "未知异常.";
    	if(throwable instanceof BusinessException)
    		return throwable.getMessage();
    	if(throwable instanceof SQLException)
    		return throwable.getMessage();
    	
    	if(throwable.getMessage() != null)
    		return throwable.getMessage();
    	
    	if(throwable instanceof NullPointerException)
    		return "空指针异常.";
    	return getErrorMsg(throwable.getCause());
    }
    
    /**
     * Strips quotes, square brackets, braces and newlines so the text can be placed inside a
     * hand-built single-quoted JSON-like literal. For example, "a[{b'}]" becomes "ab". A null msg
     * throws NullPointerException.
     */
    public String escape(String msg){
    	String errMsg = msg;
    	errMsg = errMsg.replaceAll("'", "");
    	errMsg = errMsg.replaceAll("\"", "");
		errMsg = errMsg.replaceAll("\\[", "");
		errMsg = errMsg.replaceAll("\\]", "");
		errMsg = errMsg.replaceAll("\\{", "");
		errMsg = errMsg.replaceAll("\\}","");
		errMsg = errMsg.replaceAll("\n", "");
		
		return errMsg;
    }
    
    /**
     * Prints "asdsfsfdsfdsfsdfsfdsfsdf " with the trailing space kept, since only the listed
     * characters are removed.
     */
    public static void main(String[] args) {
		String msg="a[{sdsfsf'\"}]dsfdsfsdfsfdsfsdf ";
		System.out.println(new AuditBatchProcessAjaxAction().escape(msg));
	}
    
    
}
