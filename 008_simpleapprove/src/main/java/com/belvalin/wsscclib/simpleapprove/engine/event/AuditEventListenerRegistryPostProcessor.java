/*
 * Spring bean post-processor that hands each bean implementing AuditEventListenerRegistry to the
 * dispatcher once that bean is fully initialized. Registries declared as beans therefore reach the
 * dispatcher without being listed in it.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEventDispatcher;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEventListenerRegistry;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * 审核事件注册后置处理器<br>
 */
public class AuditEventListenerRegistryPostProcessor implements
        BeanPostProcessor {

    /**
     * Must be injected before any registry bean finishes initialization.
     */
    private AuditEventDispatcher eventDispatcher;

    public void setEventDispatcher(AuditEventDispatcher eventDispatcher) {
        this.eventDispatcher = eventDispatcher;
    }

    public Object postProcessAfterInitialization(Object bean, String beanName)
            throws BeansException {
        if (bean instanceof AuditEventListenerRegistry) {
            this.eventDispatcher.registerListener((AuditEventListenerRegistry) bean);
        }
        // The bean is returned unchanged, so the container keeps the original instance.
        return bean;
    }

    public Object postProcessBeforeInitialization(Object bean, String beanName)
            throws BeansException {
        return bean;
    }

}
