package com.belvalin.wsscclib.cache.key.resolvers;

import com.belvalin.wsscclib.cache.key.CacheKeyResolver;

import java.io.Serializable;

/**
 * Uses any Serializable object as its own key, so key equality follows that object's equals and
 * hashCode.
 */
public class SerializableCacheKeyResolver implements CacheKeyResolver {
    @Override
    public Serializable getCacheKey(Object object) {
        return (Serializable) object;
    }

    @Override
    public boolean isAppliable(Object object) {
        // False for null, since instanceof never matches null.
        return object instanceof Serializable;
    }
}
