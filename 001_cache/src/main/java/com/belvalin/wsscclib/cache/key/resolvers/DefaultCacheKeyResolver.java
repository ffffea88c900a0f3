/*
 * Asks objects that implement CacheKeySupport for their own cacheKey.
 */
package com.belvalin.wsscclib.cache.key.resolvers;

import com.belvalin.wsscclib.cache.key.CacheKeyResolver;
import com.belvalin.wsscclib.cache.key.CacheKeySupport;

import java.io.Serializable;

public class DefaultCacheKeyResolver implements CacheKeyResolver {
    @Override
    public Serializable getCacheKey(Object object) {
        // Other objects throw ClassCastException here, so callers check isAppliable first.
        return ((CacheKeySupport) object).cacheKey();
    }

    @Override
    public boolean isAppliable(Object object) {
        return object instanceof CacheKeySupport;
    }
}
