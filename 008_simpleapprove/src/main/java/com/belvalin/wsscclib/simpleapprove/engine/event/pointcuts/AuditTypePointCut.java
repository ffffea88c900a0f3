/*
 * Matches events whose audit definition code, read through the event's context, is one of the
 * configured names.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;

/**
 * 审核类型条件实现类
 * 
 */
public class AuditTypePointCut extends AbstractNamesPointCut {

	@Override
	protected String getNameToMatch(AuditEvent auditEvent) {
		return auditEvent.getContext().getDefine().getCode();
	}

}
