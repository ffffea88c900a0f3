/*
 * Stores, fetches and removes audit contexts by a string cache key.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

public interface AuditContextCacheProvider {
	
	void addCache(AuditContext context);
	
	AuditContext getCache(String cacheKey);
	
	void removeCache(String cacheKey);
	
}
