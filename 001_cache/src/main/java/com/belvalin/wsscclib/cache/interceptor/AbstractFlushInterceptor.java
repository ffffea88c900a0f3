/*
 * Runs the target, then removes from the inherited cache provider each key the flush provider
 * names for that call; if the target throws, nothing is removed.
 */
package com.belvalin.wsscclib.cache.interceptor;

import com.belvalin.wsscclib.cache.key.CacheKey;
import com.belvalin.wsscclib.cache.provider.FlushProvider;
import com.belvalin.wsscclib.cache.util.ReflectionUtils;

import java.lang.reflect.Method;

import org.apache.commons.beanutils.PropertyUtils;

public abstract class AbstractFlushInterceptor<T extends CacheKey> extends AbstractCacheInterceptor<T> {

	private FlushProvider<T> flushProvider;

	public void setFlushProvider(FlushProvider<T> flushProvider) {
		this.flushProvider = flushProvider;
	}
	
	/**
	 * Gives the flush provider this interceptor's key builder when it lacks one, so flush keys are
	 * built the same way as lookup keys. The flush provider and key builder must both be set
	 * first, and a failed property write is ignored.
	 */
	public void init() {
		if(flushProvider.getCacheKeyBuilder()==null) {
			try {
				PropertyUtils.setProperty(flushProvider, "cacheKeyBuilder", getCacheKeyBuilder());
			} catch (Exception e) {
			}
		}
	}

	public Object invoke(Object target, Method method, Object[] args,
			Object proxy) throws Throwable {
		
		// execute method
		Object result = invokeTarget(target, method, args);
		
		// get flush keys
		T[] flushKeys = flushProvider.getFlushKeys(target, method, args);
		
		// flush all cache with key
		if(flushKeys!=null) {
			for (T flushKey : flushKeys) {
				if(logger.isDebugEnabled()) {
					logger.debug("Cache with key["+ flushKey +"] removed by method ["+ReflectionUtils.methodToString(method)+"]");
				}
				getCacheProvider().remove(flushKey);
			}
		}
		
		return result;
		
	}

}
