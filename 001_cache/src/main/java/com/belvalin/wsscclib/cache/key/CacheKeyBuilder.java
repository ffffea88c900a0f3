/*
 * Builds one cache key from a target, method and call arguments.
 */
package com.belvalin.wsscclib.cache.key;

import java.lang.reflect.Method;

public interface CacheKeyBuilder<T extends CacheKey> {
	T build(Object target, Method method, Object... args);
}
