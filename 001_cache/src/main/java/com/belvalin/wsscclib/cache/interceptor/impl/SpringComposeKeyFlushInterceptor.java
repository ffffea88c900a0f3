/*
 * Adapts a Spring AOP method invocation to the base flush interceptor's invoke, so the target runs
 * and the matching compose keys are then evicted.
 */
package com.belvalin.wsscclib.cache.interceptor.impl;

import com.belvalin.wsscclib.cache.interceptor.AbstractFlushInterceptor;
import com.belvalin.wsscclib.cache.key.impl.ComposeCacheKey;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.ProxyMethodInvocation;

public class SpringComposeKeyFlushInterceptor extends AbstractFlushInterceptor<ComposeCacheKey> implements MethodInterceptor {


	public Object invoke(MethodInvocation invocation) throws Throwable {
		// Falls back to the target when the invocation does not expose the real proxy.
		Object proxy = invocation.getThis();
		if(invocation instanceof ProxyMethodInvocation) {
			proxy = ((ProxyMethodInvocation)invocation).getProxy();
		}
		return invoke(invocation.getThis(), invocation.getMethod(), invocation.getArguments(), proxy);
	}


}
