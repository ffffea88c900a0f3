/*
 * Audit event named "afterFailure", signalling a failed business operation; a context can be
 * attached at construction or later.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;

/**
 * 业务操作失败后事件<br>
 */
public class AfterFailureEvent extends AbstractAuditEvent {

    public AfterFailureEvent() {
        super("afterFailure");
    }
    public AfterFailureEvent(AuditContext context) {
        this();
        this.setContext(context);
    }
}
