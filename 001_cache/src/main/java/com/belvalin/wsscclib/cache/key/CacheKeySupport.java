/*
 * Lets an object supply its own serializable cache key value.
 */
package com.belvalin.wsscclib.cache.key;

import java.io.Serializable;

public interface CacheKeySupport<T extends Serializable> {
	T cacheKey();
}
