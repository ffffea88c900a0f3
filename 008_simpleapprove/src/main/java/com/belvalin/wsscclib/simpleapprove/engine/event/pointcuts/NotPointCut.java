/*
 * Inverts one wrapped condition, so an event matches exactly when the wrapped condition rejects
 * it.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.AuditEventPointCut;

/**
 * not条件
 */
public class NotPointCut implements AuditEventPointCut {

	private AuditEventPointCut pointCut;

	public AuditEventPointCut getPointCut() {
		return pointCut;
	}

	public void setPointCut(AuditEventPointCut pointCut) {
		this.pointCut = pointCut;
	}

	@Override
	public boolean match(AuditEvent auditEvent) {
		// The wrapped condition must be set first; every call delegates to it.
		return !getPointCut().match(auditEvent);
	}

}
