/*
 * Decides whether it can key a value, and supplies that key.
 */
package com.belvalin.wsscclib.cache.key;

import java.io.Serializable;

public interface CacheKeyResolver {

	public boolean isAppliable(Object object);

	public Serializable getCacheKey(Object object);
}
