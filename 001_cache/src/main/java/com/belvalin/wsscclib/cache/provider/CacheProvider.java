/*
 * Store of cached values indexed by a CacheKey type, with lookup, presence test, write, removal
 * and listing of stored keys.
 */
package com.belvalin.wsscclib.cache.provider;

import com.belvalin.wsscclib.cache.key.CacheKey;

import java.util.Collection;

public interface CacheProvider<T extends CacheKey> {

    public boolean contains(T cacheKey);

    public Object get(T cacheKey);

    public void set(T cacheKey, Object cacheValue);
    
    public void remove(T cacheKey);

	public Collection<T> getAllKeys();
}
