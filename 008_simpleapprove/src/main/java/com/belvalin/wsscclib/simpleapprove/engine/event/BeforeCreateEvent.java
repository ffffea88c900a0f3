/*
 * Audit event named "beforeCreate"; the context constructor reuses the no-argument one for the
 * name, then stores the context.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;

/**
 * 操作创建前置事件<br>
 */
public class BeforeCreateEvent extends AbstractAuditEvent {
    public BeforeCreateEvent() {
        super("beforeCreate");
    }
    public BeforeCreateEvent(AuditContext context) {
        this();
        this.setContext(context);
    }
}
