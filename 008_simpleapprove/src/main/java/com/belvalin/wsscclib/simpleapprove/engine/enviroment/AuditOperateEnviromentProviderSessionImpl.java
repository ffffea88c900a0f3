/*
 * Builds the operator record for an audit step from the user object kept in session scope. The
 * object is looked up under operatorAttribute, and its id and name are read as bean properties
 * named by operatorIdProperty and operatorNameProperty. The three setters are expected to be
 * called before getAuditOperateEnviroment.
 */
package com.belvalin.wsscclib.simpleapprove.engine.enviroment;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviromentProvider;

import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 从浏览器的会话中获取审核流程的操作人信息<br>
 */
public class AuditOperateEnviromentProviderSessionImpl implements
		AuditOperateEnviromentProvider<AuditEnviroment> {
	private String operatorAttribute;
	private String operatorIdProperty;
	private String operatorNameProperty;

	public void setOperatorAttribute(String operatorAttribute) {
		this.operatorAttribute = operatorAttribute;
	}

	public void setOperatorIdProperty(String operatorIdProperty) {
		this.operatorIdProperty = operatorIdProperty;
	}

	public void setOperatorNameProperty(String operatorNameProperty) {
		this.operatorNameProperty = operatorNameProperty;
	}

	public AuditOperateEnviroment getAuditOperateEnviroment(
			AuditEnviroment enviroment) {
		Object operator = enviroment.getAttribute("session",
				this.operatorAttribute);
		BaseAuditOperateEnviroment auditOperateEnviroment = new BaseAuditOperateEnviroment();
		auditOperateEnviroment.setOperator(operator);
		// A null operator, a missing property or a null property value (whose toString call then
		// throws) all end here as a RuntimeException wrapping the cause.
		try {
			String operatorId = PropertyUtils.getProperty(
					operator, this.operatorIdProperty).toString();
			auditOperateEnviroment.setOperatorId(operatorId);
			String operatorName = PropertyUtils.getProperty(
					operator, this.operatorNameProperty).toString();
			auditOperateEnviroment.setOperatorName(operatorName);
		} catch (Exception e) {
		    throw new RuntimeException(e);
		}
		// The operate time is the moment of this call.
		auditOperateEnviroment.setOperateTime(new Date());

		return auditOperateEnviroment;
	}

}
