/*
 * Collects Spring beans that implement AuditObjectTypeProvider as the container initializes them,
 * keyed by their getType value, and answers lookups from that map. A lookup for a type that no
 * bean has registered returns null.
 */
package com.belvalin.wsscclib.simpleapprove.engine.objecttype;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;

/**
 * 审核对象类型工厂
 *
 */
public class DefaultAuditObjectTypeProviderFactory implements AuditObjectTypeProviderFactory,BeanPostProcessor {
	
	private Map<String,AuditObjectTypeProvider> providersMap = new HashMap<String, AuditObjectTypeProvider>();

	public AuditObjectTypeProvider getAuditObjectTypeProvider(String type) {
		return providersMap.get(type);
	}
 
	public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
		if(bean instanceof AuditObjectTypeProvider){
			AuditObjectTypeProvider provider = (AuditObjectTypeProvider)bean;
			// A later provider with the same type key replaces the earlier one in the map.
			providersMap.put(provider.getType(), provider);
		}
		return bean;
	}

	public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {
		return bean;
	}

	 
 

}
