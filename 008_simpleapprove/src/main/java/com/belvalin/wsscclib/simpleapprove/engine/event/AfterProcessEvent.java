/*
 * Audit event named "afterProcess"; the one-argument constructor first sets the name, then
 * attaches the given AuditContext.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;

/**
 * 处理过程之后事件<br>
 */
public class AfterProcessEvent extends AbstractAuditEvent {

    public AfterProcessEvent() {
        super("afterProcess");
    }
    public AfterProcessEvent(AuditContext context) {
        this();
        this.setContext(context);
    }
}
