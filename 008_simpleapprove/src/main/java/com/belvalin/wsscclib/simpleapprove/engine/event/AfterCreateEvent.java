/*
 * Audit event named "afterCreate"; the context constructor chains to the no-argument one for the
 * name, then attaches the context.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;

/**
 * 操作创建之后事件<br>
 */
public class AfterCreateEvent extends AbstractAuditEvent {

    public AfterCreateEvent() {
        super("afterCreate");
    }
    public AfterCreateEvent(AuditContext context) {
        this();
        this.setContext(context);
    }
}
