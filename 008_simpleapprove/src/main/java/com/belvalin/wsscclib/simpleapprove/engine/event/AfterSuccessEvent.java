/*
 * Audit event named "afterSuccess", for a successful business operation; its context can be
 * supplied at construction or set afterwards.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;

/**
 * 业务操作成功后事件<br>
 */
public class AfterSuccessEvent extends AbstractAuditEvent {
    public AfterSuccessEvent() {
        super("afterSuccess");
    }
    public AfterSuccessEvent(AuditContext context) {
        this();
        this.setContext(context);
    }
}
