// Stand-in for the maker's library com.belvalin.framework (core5.util): small map helpers.
package com.belvalin.framework.core5.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils {

    /** A map of keys[i] to values[i], in order. */
    public static <K, V> Map<K, V> asMap(K[] keys, V[] values) {
        if (keys.length != values.length) {
            throw new IllegalArgumentException(keys.length + " keys but " + values.length + " values");
        }
        Map<K, V> map = new LinkedHashMap<K, V>();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], values[i]);
        }
        return map;
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> m) {
        return !isEmpty(m);
    }
}
