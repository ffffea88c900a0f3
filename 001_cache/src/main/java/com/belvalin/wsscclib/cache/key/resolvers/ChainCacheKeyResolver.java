/*
 * Resolves a cache key by asking an ordered list of resolvers in turn, so list order sets
 * precedence: the first resolver whose isAppliable accepts the object produces the key.
 * setResolvers must be called before either method is used.
 */
package com.belvalin.wsscclib.cache.key.resolvers;

import com.belvalin.wsscclib.cache.key.CacheKeyResolver;

import java.io.Serializable;
import java.util.List;

public class ChainCacheKeyResolver implements CacheKeyResolver {
    private List<CacheKeyResolver> resolvers;

    public void setResolvers(List<CacheKeyResolver> resolvers) {
        this.resolvers = resolvers;
    }

    @Override
    public Serializable getCacheKey(Object object) {
        for (CacheKeyResolver resolver : resolvers)
            if (resolver.isAppliable(object))
                return resolver.getCacheKey(object);
        // Reached when no resolver accepts the object, which includes an empty list.
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean isAppliable(Object object) {
        for (CacheKeyResolver resolver : resolvers)
            if (resolver.isAppliable(object))
                return true;
        return false;
    }
}
