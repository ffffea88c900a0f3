/*
 * Holds the CacheKeyBuilder that flush providers pass to their flush methods. getCacheKeyBuilder
 * returns null until setCacheKeyBuilder has been called.
 */
package com.belvalin.wsscclib.cache.provider.flushproviders;

import com.belvalin.wsscclib.cache.key.CacheKey;
import com.belvalin.wsscclib.cache.key.CacheKeyBuilder;
import com.belvalin.wsscclib.cache.provider.FlushProvider;

public abstract class AbstractFlushProvider<T extends CacheKey> implements FlushProvider<T> {
    private CacheKeyBuilder<T> cacheKeyBuilder;

    public void setCacheKeyBuilder(CacheKeyBuilder<T> cacheKeyBuilder) {
        this.cacheKeyBuilder = cacheKeyBuilder;
    }

    public CacheKeyBuilder<T> getCacheKeyBuilder() {
        return cacheKeyBuilder;
    }

}
