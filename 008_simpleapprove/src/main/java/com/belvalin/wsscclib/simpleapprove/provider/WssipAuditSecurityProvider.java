/*
 * Supplies the audit engine with the users allowed to act on a step, and here that is only the
 * operator found in the current business context.
 */
package com.belvalin.wsscclib.simpleapprove.provider;

import com.belvalin.framework.core5.business.context.BusinessContext;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.framework.core5.util.MapUtils;
import com.belvalin.wsscclib.simpleapprove.engine.AuditSecurityProvider;

import java.util.Map;

public class WssipAuditSecurityProvider implements AuditSecurityProvider{

	/**
	 * The audit type, version and step are not read, so every step resolves to the caller; the two
	 * single-entry arrays pair the operator id, turned into a string, with the operator name.
	 */
	public Map<String, String> getAuthUsers(String auditType,int version,int step) {
		BusinessContext context = BusinessContextUtils.getContext();
		return MapUtils.asMap(
				new String[]{String.valueOf(context.getUserContext().getOperatorId())},
				new String[]{context.getUserContext().getOperatorName()});
	}

}
