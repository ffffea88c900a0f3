/*
 * A named event that carries the audit context it concerns.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

public interface AuditEvent {
	
	String getName();
	
	AuditContext getContext();

}
