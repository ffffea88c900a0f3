/*
 * Event filter: the registry delivers an event only when this returns true.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;

/**
 * 事件截点<br>
 */
public interface AuditEventPointCut {
    boolean match(AuditEvent event);
}
