/*
 * Backs the cache with an Ehcache Cache injected through setCache, storing each key and value pair
 * as an Element. Both contains and innerGet read through cache.get, so an expired entry counts as
 * absent in both.
 */
package com.belvalin.wsscclib.cache.provider.cacheproviders;

import com.belvalin.wsscclib.cache.key.CacheKey;

import java.util.Collection;

import net.sf.ehcache.Cache;
import net.sf.ehcache.Element;

public class EHCacheProvider<T extends CacheKey> extends AbstractCacheProvider<T> {
    private Cache cache;

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    @Override
    protected void innerSet(T cacheKey, Object cacheValue) {
        cache.put(new Element(cacheKey, cacheValue));
    }

    @Override
    public boolean contains(T cacheKey) {
        // get drops an expired element, which isKeyInCache would still report
        return cache.get(cacheKey) != null;
    }

    @Override
    protected Object innerGet(T cacheKey) {
        Element element = cache.get(cacheKey);
        // A missing or expired entry gives null, which the base get returns unchanged.
        return element == null ? null : element.getObjectValue();
    }

	@Override
	public Collection<T> getAllKeys() {
		// The raw key list from Ehcache is returned unchecked as Collection<T>.
		return cache.getKeys();
	}

	@Override
	public void remove(T cacheKey) {
		cache.remove(cacheKey);
	}

}
