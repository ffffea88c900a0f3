/*
 * Matches events whose audit instance object type, read through the event's context, is one of the
 * configured names.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;

/**
 * 对象类型条件实现类
 * 
 */
public class ObjectTypePointCut extends AbstractNamesPointCut {

	@Override
	protected String getNameToMatch(AuditEvent auditEvent) {
		return auditEvent.getContext().getInstance().getObjectType();
	}

}
