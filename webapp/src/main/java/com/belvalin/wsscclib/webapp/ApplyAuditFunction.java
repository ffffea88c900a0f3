package com.belvalin.wsscclib.webapp;

import com.belvalin.wsscclib.simpleapprove.data.ApplyDataUtils;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.function.AbstractAuditFunction;

/**
 * Business function of the web application's approval flows (ADT_DEFINE_VERSION: ACCESSTYPE spring,
 * ACCESSCLASS applyAuditFunction): the posted ApplyVO is kept as apply data under the instance id when the
 * approval starts, and read back when it is viewed.
 */
public class ApplyAuditFunction extends AbstractAuditFunction<ApplyVO> {

	protected void start(AuditContext context) {
		ApplyDataUtils.saveApplyInfo(context.getInstance().getId(), getValueObject(context));
	}

	protected void view(AuditContext context) {
		ApplyVO vo = ApplyDataUtils.getApplyData(context.getInstance().getId(), ApplyVO.class);
		if (vo != null) {
			setValueObject(context, vo);
		}
	}

	protected void process(AuditContext context) {
	}

	protected void complete(AuditContext context) {
	}

	protected void failure(AuditContext context) {
	}

	protected void reject(AuditContext context) {
	}
}
