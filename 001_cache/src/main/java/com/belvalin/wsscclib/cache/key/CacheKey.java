package com.belvalin.wsscclib.cache.key;

import java.io.Serializable;

/**
 * base interface for cacheKey,all cacheKey must implements this
 * 
 *
 */
public interface CacheKey extends Serializable {}
