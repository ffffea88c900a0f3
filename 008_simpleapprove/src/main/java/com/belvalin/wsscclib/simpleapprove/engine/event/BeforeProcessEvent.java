/*
 * Audit event named "beforeProcess"; the one-argument constructor sets the name through the
 * no-argument one, then attaches the context.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;

/**
 * 处理过程之前事件<br>
 */
public class BeforeProcessEvent extends AbstractAuditEvent {

    public BeforeProcessEvent() {
        super("beforeProcess");
    }
    public BeforeProcessEvent(AuditContext context) {
        this();
        this.setContext(context);
    }
}
