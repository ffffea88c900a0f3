/*
 * Delivers audit events and accepts listener registrations.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

public interface AuditEventDispatcher {
	
	void dispatch(AuditEvent event);
	
	void registerListener(AuditEventListenerRegistry registry);

}
