/*
 * Audit event named "afterReject", for a rejected business operation; the context constructor sets
 * the name first, then the context.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;

/**
 * 业务操作驳回后事件<br>
 */
public class AfterRejectEvent extends AbstractAuditEvent {

    public AfterRejectEvent() {
        super("afterReject");
    }

    public AfterRejectEvent(AuditContext context) {
        this();
        this.setContext(context);
    }
}
