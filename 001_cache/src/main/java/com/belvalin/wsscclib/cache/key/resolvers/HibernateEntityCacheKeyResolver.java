/*
 * Uses Hibernate mapping metadata, reached through the injected HibernateMetadataUtils. An object
 * is accepted when its class is a mapped entity, and the entity's identifier value becomes its
 * key.
 */
package com.belvalin.wsscclib.cache.key.resolvers;

import com.belvalin.wsscclib.cache.key.CacheKeyResolver;
import com.belvalin.wsscclib.cache.util.HibernateMetadataUtils;

import java.io.Serializable;

public class HibernateEntityCacheKeyResolver implements CacheKeyResolver {
    private HibernateMetadataUtils hibernateMetadataUtils;

    public void setHibernateMetadataUtils(HibernateMetadataUtils hibernateMetadataUtils) {
        this.hibernateMetadataUtils = hibernateMetadataUtils;
    }

    @Override
    public Serializable getCacheKey(Object object) {
        // The identifier is cast to Serializable; an identifier of another type throws
        // ClassCastException.
        return (Serializable) hibernateMetadataUtils.getIdentifierValue(object);
    }

    @Override
    public boolean isAppliable(Object object) {
        // Calls getClass on the object, so null objects must be resolved earlier in a chain.
        return hibernateMetadataUtils.isEntity(object.getClass());
    }
}
