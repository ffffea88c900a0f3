/*
 * Fills a compose key from a call's target class, target, method name and already converted
 * arguments; a null target fails at getClass.
 */
package com.belvalin.wsscclib.cache.key.impl;

import java.io.Serializable;
import java.lang.reflect.Method;

import org.springframework.util.ObjectUtils;

public class ComposeCacheKeyBuilder extends AbstractCacheKeyBuilder<ComposeCacheKey> {

	public ComposeCacheKey build(Object target, Method method, Serializable[] args) {

		ComposeCacheKey cacheKey = new ComposeCacheKey();

		// set target type
		cacheKey.setTargetType(target.getClass());

		// set target
		if (target instanceof Serializable) {
			cacheKey.setTarget((Serializable) target);
		} else {
			cacheKey.setTarget(new StringBuffer(target.getClass().getName()).append("@")
					.append(ObjectUtils.getIdentityHexString(target)).toString());
		}

		// set method name
		cacheKey.setMethodName(method.getName());

		// set arguments
		cacheKey.setArguments(args);

		return cacheKey;
	}

}
