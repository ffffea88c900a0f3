/*
 * Answers intercepted calls from a cache. A call the optional proxy handler accepts is passed to
 * it whole. Any other call is turned by the key builder into a key: a hit returns the stored value
 * without running the target, and a miss runs the target by reflection and stores the result under
 * that key. Neither the provider nor the key builder is checked for null, so both must be set
 * before such a call. Subclasses adapt a framework's call object to the four-argument invoke.
 */
package com.belvalin.wsscclib.cache.interceptor;

import com.belvalin.wsscclib.cache.key.CacheKey;
import com.belvalin.wsscclib.cache.key.CacheKeyBuilder;
import com.belvalin.wsscclib.cache.provider.CacheProvider;
import com.belvalin.wsscclib.cache.provider.CacheProxy;
import com.belvalin.wsscclib.cache.util.ReflectionUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCacheInterceptor<T extends CacheKey> implements CacheInterceptor<T> {

	/**
	 * Static, so subclasses also log under this class's name.
	 */
	protected static Log logger = LogFactory.getLog(AbstractCacheInterceptor.class);
	
	private CacheProvider<T> cacheProvider;
	private CacheKeyBuilder<T> cacheKeyBuilder;
	private CacheProxy cacheProxy;
	
	public void setCacheProvider(CacheProvider<T> cacheProvider) {
		this.cacheProvider = cacheProvider;
	}

	public void setCacheKeyBuilder(CacheKeyBuilder<T> cacheKeyBuilder) {
		this.cacheKeyBuilder = cacheKeyBuilder;
	}

	public void setCacheProxy(CacheProxy cacheProxy) {
		this.cacheProxy = cacheProxy;
	}

	public CacheProxy getCacheProxy() {
		return cacheProxy;
	}
	
	public CacheKeyBuilder<T> getCacheKeyBuilder() {
		return cacheKeyBuilder;
	}



	public CacheProvider<T> getCacheProvider() {
		return cacheProvider;
	}



	public Object invoke(Object target, Method method, Object[] args,
			Object proxy) throws Throwable {
		
		// Matching uses the method name and parameter types, not the argument values; an accepted
		// call skips key building and the cache.
		if(cacheProxy!=null && cacheProxy.isProxyable(target, method.getName(), method.getParameterTypes())) {
			if(logger.isDebugEnabled()) {
				logger.debug("Method ["+ReflectionUtils.methodToString(method)+"] is proxyable,use cache proxy");
			}
			return cacheProxy.invoke(target, proxy, method, args);
		}
		
		// build key from target, method and arguments
		T cacheKey = getCacheKey(target, method, args);
				
		// contains key
		if (cacheProvider.contains(cacheKey)) {
			if(logger.isDebugEnabled()) {
				logger.debug("Cache with key["+ cacheKey +"] founded,return cache!");
			}
			
			// get from cache
			return cacheProvider.get(cacheKey);
		} else {
			if(logger.isDebugEnabled()) {
				logger.debug("Cache with key["+ cacheKey +"] not found,set cache!");
			}

			// Only a miss runs the target. A thrown exception reaches the caller as it is, and
			// nothing is stored for it.
			Object result = invokeTarget(target, method, args);
			
			// put result to cache
			cacheProvider.set(cacheKey, result);
			
			return result;
		}

	}

	/**
	 * Runs the target; its own exception reaches the caller as it is, not wrapped.
	 */
	protected Object invokeTarget(Object target, Method method, Object[] args) throws Throwable {
		try {
			return method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getTargetException();
		}
	}

	/**
	 * Every lookup and store in invoke uses the key returned here.
	 */
	public T getCacheKey(Object target, Method method, Object[] args) {
		return cacheKeyBuilder.build(target, method, args);
	}

}
