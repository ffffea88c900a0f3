package com.belvalin.wsscclib.cache.key.resolvers;

import com.belvalin.wsscclib.cache.key.CacheKeyResolver;

import java.io.Serializable;

/**
 * Keys objects that are not Serializable by their toString text.
 */
public class UnSerializableCacheKeyResolver implements CacheKeyResolver {
    @Override
    public Serializable getCacheKey(Object object) {
        return object.toString();
    }

    @Override
    public boolean isAppliable(Object object) {
        // True for null as well, so in a chain a null-handling resolver must come before this one.
        return !(object instanceof Serializable);
    }
}
