/*
 * A condition that accepts every event, whatever it holds.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.AuditEventPointCut;

/**
 * 总是触发的条件实现类
 */
public class AllPointCut implements AuditEventPointCut {

	@Override
	public boolean match(AuditEvent auditEvent) {
		return true;
	}

}
