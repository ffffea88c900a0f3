/*
 * Accepts only a null object and gives it the fixed string key "null", so null arguments still
 * produce a key.
 */
package com.belvalin.wsscclib.cache.key.resolvers;

import com.belvalin.wsscclib.cache.key.CacheKeyResolver;

public class NullCacheKeyResolver implements CacheKeyResolver {
    private static final String NULL_STRING = "null";

    @Override
    public String getCacheKey(Object object) {
        return NULL_STRING;
    }

    @Override
    public boolean isAppliable(Object object) {
        return object == null;
    }
}
