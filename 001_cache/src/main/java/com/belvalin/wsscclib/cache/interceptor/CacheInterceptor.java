/*
 * Single entry point for an intercepted call: target, method, arguments and the proxy that
 * received it.
 */
package com.belvalin.wsscclib.cache.interceptor;

import com.belvalin.wsscclib.cache.key.CacheKey;

import java.lang.reflect.Method;

public interface CacheInterceptor<T extends CacheKey> {
	Object invoke(Object target, Method method, Object[] args, Object proxy) throws Throwable;
}
