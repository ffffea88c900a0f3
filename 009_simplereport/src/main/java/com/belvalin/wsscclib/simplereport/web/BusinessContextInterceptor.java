/*
 * Copies the client's remote address into the business context environment before invoking the
 * rest of the chain, so anything reached through invoke can read it. The result string is passed
 * through unchanged.
 */
package com.belvalin.wsscclib.simplereport.web;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.AbstractInterceptor;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;

import org.apache.struts2.ServletActionContext;

public class BusinessContextInterceptor extends AbstractInterceptor {

	@Override
	public String intercept(ActionInvocation invocation) throws Exception {
		BusinessContextUtils.getEnvironment().setIpAddress(ServletActionContext.getRequest().getRemoteAddr());
		return invocation.invoke();
	}

}
