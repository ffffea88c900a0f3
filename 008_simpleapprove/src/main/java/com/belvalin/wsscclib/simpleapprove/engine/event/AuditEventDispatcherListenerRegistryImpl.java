/*
 * Routes each audit event to listeners through their registrations. Registries are grouped by the
 * listener they wrap, and dispatch asks each listener's registries in turn whether the event
 * matches. Registries arrive either all at once through setListenerRegistries or one by one
 * through registerListener, for example from AuditEventListenerRegistryPostProcessor.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEventDispatcher;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEventListener;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEventListenerRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件派发器的实现，基本流程：触发器-》事件监听器<br>
 */
public class AuditEventDispatcherListenerRegistryImpl implements
        AuditEventDispatcher {
    /**
     * Keyed by listener using its equals and hashCode, so several registries for the same listener
     * share one list. Because this is a HashMap, listeners are not called in registration order.
     */
    private Map<AuditEventListener<AuditEvent>, List<AuditEventListenerRegistry>> listenerRegistriesMap = new HashMap<AuditEventListener<AuditEvent>, List<AuditEventListenerRegistry>>();

    public void setListenerRegistries(List<AuditEventListenerRegistry> listenerRegistries) {
        for (AuditEventListenerRegistry listenerRegistry : listenerRegistries) {
            this.registerListener(listenerRegistry);
        }
    }

    public void registerListener(AuditEventListenerRegistry listenerRegistry) {
        List<AuditEventListenerRegistry> listenerRegistries = listenerRegistriesMap
                .get(listenerRegistry.getListener());
        if (listenerRegistries == null) {
            listenerRegistries = new ArrayList<AuditEventListenerRegistry>();
            listenerRegistriesMap.put(listenerRegistry.getListener(),
                    listenerRegistries);
        }
        listenerRegistries.add(listenerRegistry);
    }

    public void dispatch(AuditEvent event) {
        // 每个监听器至多通知一次：只要有一个注册项匹配即触发
        for (Map.Entry<AuditEventListener<AuditEvent>, List<AuditEventListenerRegistry>> entry : listenerRegistriesMap
                .entrySet()) {
            for (AuditEventListenerRegistry listenerRegistry : entry.getValue()) {
                if (listenerRegistry.match(event)) {
                    entry.getKey().onEvent(event);
                    // Stopping here also means the same registry registered twice does not cause a
                    // second call.
                    break;
                }
            }
        }
    }
}
