/*
 * Registration that pairs one listener with an optional pointcut and decides whether an event
 * should reach that listener.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.framework.core5.util.GenericsUtils;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEventListener;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEventListenerRegistry;

/**
 * 事件监听器注册的默认实现<br>
 */
public class AuditEventListenerPointCutRegistryImpl implements
        AuditEventListenerRegistry {
    private AuditEventListener<AuditEvent> listener;
    private AuditEventPointCut pointCut;

    public AuditEventListener<AuditEvent> getListener() {
        return listener;
    }

    public void setListener(AuditEventListener<AuditEvent> listener) {
        this.listener = listener;
    }

    public AuditEventPointCut getPointCut() {
        return pointCut;
    }

    public void setPointCut(AuditEventPointCut pointCut) {
        this.pointCut = pointCut;
    }

    /**
     * The listener must be set before this is called, since the type check reads its class. Events
     * that fail that check are rejected before the pointcut is consulted.
     */
    @SuppressWarnings("unchecked")
    public boolean match(AuditEvent event) {
        // 监听器泛型声明的事件类型必须与事件相容
        if (!GenericsUtils.getSuperClassGenericType(listener.getClass(), AuditEventListener.class, 0).isAssignableFrom(event.getClass()))
            return false;
        // Without a pointcut, every type-compatible event matches.
        if (pointCut == null)
            return true;
        return pointCut.match(event);
    }

}
