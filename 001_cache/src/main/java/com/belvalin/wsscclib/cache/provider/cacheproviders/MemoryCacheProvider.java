/*
 * Keeps entries in a HashMap that lives as long as the provider, with no expiry or size limit.
 * Keys need consistent equals and hashCode.
 */
package com.belvalin.wsscclib.cache.provider.cacheproviders;

import com.belvalin.wsscclib.cache.key.CacheKey;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class MemoryCacheProvider<T extends CacheKey> extends AbstractCacheProvider<T> {
    private final Map<T, Object> caches=new HashMap<T, Object>();

    @Override
    protected void innerSet(T cacheKey, Object cacheValue) {
        caches.put(cacheKey,cacheValue);
    }



    @Override
    protected Object innerGet(T cacheKey) {
        return caches.get(cacheKey);
    }

	@Override
	public Collection<T> getAllKeys() {
		// Returns the map's live key view: later writes show through it, and removing from it
		// removes entries.
		return caches.keySet();
	}

	@Override
	public void remove(T cacheKey) {
		caches.remove(cacheKey);
	}



    @Override
    public boolean contains(T cacheKey) {
        return caches.containsKey(cacheKey);
    }
}
