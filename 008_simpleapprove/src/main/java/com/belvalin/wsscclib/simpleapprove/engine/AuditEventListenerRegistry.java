/*
 * Pairs a listener with a test of which events it receives.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

public interface AuditEventListenerRegistry {
	
	AuditEventListener<AuditEvent> getListener();
	
	boolean match(AuditEvent event);
	

}
