/*
 * Matches events whose own name is one of the configured names, e.g. names {"a","b"} match an
 * event named "b".
 */
package com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;

public class EventTypePointCut extends AbstractNamesPointCut {

	@Override
	protected String getNameToMatch(AuditEvent auditEvent) {
		return auditEvent.getName();
	}

}
