/*
 * Builds the operator side of an audit call from the current business context and not from the
 * environment passed in, which is never read. The result is a BaseAuditOperateEnviroment that
 * carries the operator id, name and operator object.
 */
package com.belvalin.wsscclib.simpleapprove.provider;

import com.belvalin.framework.core5.business.context.BusinessContext;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviromentProvider;
import com.belvalin.wsscclib.simpleapprove.engine.enviroment.BaseAuditOperateEnviroment;

public class WssipOperateEnviromentProvider implements AuditOperateEnviromentProvider<AuditEnviroment>{

	public AuditOperateEnviroment getAuditOperateEnviroment(
			AuditEnviroment enviroment) {
		
		/*用户*/
		BusinessContext context = BusinessContextUtils.getContext();
		// The context is read again on each call, so the operator is whoever is bound to the
		// context at that moment.
		return new BaseAuditOperateEnviroment(
				context.getUserContext().getOperatorId(),
				context.getUserContext().getOperatorName(),
				context.getUserContext().getOperator()
				);
	}

}
