/*
 * Lets concrete stores cache null results: set replaces a null value with the NullObject sentinel
 * and get turns the sentinel back into null. Subclasses therefore only store non-null values and
 * supply innerSet, innerGet, contains, remove and getAllKeys.
 */
package com.belvalin.wsscclib.cache.provider.cacheproviders;

import com.belvalin.wsscclib.cache.key.CacheKey;
import com.belvalin.wsscclib.cache.provider.CacheProvider;
import com.belvalin.wsscclib.cache.provider.NullObject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public abstract class AbstractCacheProvider<T extends CacheKey> implements CacheProvider<T>{
    protected final Log logger=LogFactory.getLog(getClass());

    @Override
    public void set(T cacheKey, Object cacheValue) {
        if(cacheValue==null)
            cacheValue=NullObject.NULL;

        // contains is checked before the write only so an overwrite can be logged, costing one
        // extra lookup per set.
        if(contains(cacheKey)&&logger.isInfoEnabled()){
            logger.info("Cache with key["+cacheKey+"] overrided!");
        }

        innerSet(cacheKey, cacheValue);
    }

    protected abstract void innerSet(T cacheKey, Object cacheValue);

    @Override
    public Object get(T cacheKey) {
        Object value=innerGet(cacheKey);
        // Identity comparison suffices because NULL is the only instance. A null result can mean a
        // cached null or a miss, and contains tells them apart.
        if(value== NullObject.NULL)
            value=null;
        return value;
    }

    protected abstract Object innerGet(T cacheKey);

}
