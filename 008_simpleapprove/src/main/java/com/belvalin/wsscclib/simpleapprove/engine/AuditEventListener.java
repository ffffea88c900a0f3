/*
 * Callback that receives audit events of type T.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

public interface AuditEventListener<T extends AuditEvent> {
	
	void onEvent(T event);

}
