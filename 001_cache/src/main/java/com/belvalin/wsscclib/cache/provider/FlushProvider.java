package com.belvalin.wsscclib.cache.provider;

import com.belvalin.wsscclib.cache.key.CacheKey;
import com.belvalin.wsscclib.cache.key.CacheKeyBuilder;

import java.lang.reflect.Method;

/**
 * Works out which cache keys an intercepted method call should flush, building them with the
 * provider's CacheKeyBuilder.
 */
public interface FlushProvider<T extends CacheKey> {

    public T[] getFlushKeys(Object caller, Method method, Object[] args)throws Throwable;

    public CacheKeyBuilder<T> getCacheKeyBuilder();
}
