/*
 * Supplies the cache keys to evict when clearCache runs on the service. It builds exactly one key,
 * for the no-argument getAllLongTaskDefinitions call on that service instance.
 */
package com.belvalin.wsscclib.longtask.service.impl;

import com.belvalin.wsscclib.cache.key.CacheKeyBuilder;
import com.belvalin.wsscclib.cache.key.impl.ComposeCacheKey;
import com.belvalin.wsscclib.cache.provider.flushproviders.MethodDispatchFlushProvider;
import com.belvalin.wsscclib.cache.util.ReflectionUtils;
import com.belvalin.wsscclib.longtask.service.LongTaskService;

import java.util.ArrayList;
import java.util.List;

public class LongTaskServiceFlushProvider extends MethodDispatchFlushProvider<ComposeCacheKey> {

    public ComposeCacheKey[] clearCache(LongTaskService longTaskService, CacheKeyBuilder<ComposeCacheKey> keyBuilder) {
        List<ComposeCacheKey> result = new ArrayList<>();
        // The method is looked up on the runtime class with no parameter types and paired with an
        // empty argument array, so the key describes the call with no arguments.
        result.add(keyBuilder.build(longTaskService,
                ReflectionUtils.findMethod(longTaskService.getClass(), "getAllLongTaskDefinitions", new Class[0]), new Object[]{}));

        return result.toArray(new ComposeCacheKey[0]);
    }

}
