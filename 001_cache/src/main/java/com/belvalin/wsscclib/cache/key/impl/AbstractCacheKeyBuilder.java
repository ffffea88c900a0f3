/*
 * Turns each call argument into a serializable key part and hands the array to the subclass's
 * build. Collections become ArrayLists and maps become HashMaps, converted element by element and
 * entry by entry through nested calls. Other values go to the resolver when it accepts them, and
 * otherwise become their String.valueOf text. The resolver must be set before any call that has a
 * plain argument.
 */
package com.belvalin.wsscclib.cache.key.impl;

import com.belvalin.wsscclib.cache.key.CacheKey;
import com.belvalin.wsscclib.cache.key.CacheKeyBuilder;
import com.belvalin.wsscclib.cache.key.CacheKeyResolver;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractCacheKeyBuilder<T extends CacheKey> implements CacheKeyBuilder<T> {

	private CacheKeyResolver cacheKeyResolver;

	public void setCacheKeyResolver(CacheKeyResolver cacheKeyResolver) {
		this.cacheKeyResolver = cacheKeyResolver;
	}

	public T build(Object target, Method method, Object... args) {
		// A null argument array gives an empty argument list. A null element the resolver does not
		// accept is keyed as "null".
		Serializable[] sArgs = new Serializable[args == null ? 0 : args.length];
		// When the resolver declines every value, arguments (7, [1, "a"]) become {"7", ["1",
		// "a"]}, and a String "7" gives the same part as Integer 7.
		for (int i = 0; i < sArgs.length; i++) {
			if (args[i] instanceof Collection) {
				sArgs[i] = (Serializable) buildCollection((Collection) args[i]);
			} else if (args[i] instanceof Map) {
				sArgs[i] = (Serializable) buildMap((Map) args[i]);
			} else {
				sArgs[i] = cacheKeyResolver.isAppliable(args[i]) ? cacheKeyResolver.getCacheKey(args[i]) : String
						.valueOf(args[i]);
			}
		}

		// Passing a Serializable[] makes this call resolve to the abstract overload, not back into
		// this varargs method.
		return build(target, method, sArgs);
	}

	public Collection buildCollection(Collection elements) {
		// Element order follows the collection's iteration order, so a set's key part depends on
		// how that set iterates.
		Collection result = new ArrayList();
		for (Object object : elements) {

			if (object instanceof Collection) {
				result.add(buildCollection((Collection) object));
			} else if (object instanceof Map) {
				result.add(buildMap((Map) object));
			} else if (cacheKeyResolver.isAppliable(object)) {
				result.add(cacheKeyResolver.getCacheKey(object));
			} else {
				result.add(String.valueOf(object));
			}
		}

		return result;
	}

	public Map buildMap(Map<Object, Object> map) {
		// Keys that convert to equal values, such as 1 and "1", collapse into one entry.
		Map result = new HashMap();
		for (Map.Entry<Object, Object> entry : map.entrySet()) {
			Object key = null;
			if (entry.getKey() instanceof Collection) {
				key = buildCollection((Collection) entry.getKey());
			} else if (entry.getKey() instanceof Map) {
				key = buildMap((Map) entry.getKey());
			} else {
				key = cacheKeyResolver.isAppliable(entry.getKey()) ? cacheKeyResolver.getCacheKey(entry.getKey()) : String
						.valueOf(entry.getKey());
			}

			Object value = null;
			if (entry.getValue() instanceof Collection) {
				value = buildCollection((Collection) entry.getValue());
			} else if (entry.getValue() instanceof Map) {
				value = buildMap((Map) entry.getValue());
			} else {
				value = cacheKeyResolver.isAppliable(entry.getValue()) ? cacheKeyResolver.getCacheKey(entry.getValue())
						: String.valueOf(entry.getValue());
			}

			result.put(key, value);
		}

		return result;
	}

	protected abstract T build(Object target, Method method, Serializable[] args);

}
