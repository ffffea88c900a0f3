// Stand-in for the maker's library com.belvalin.framework (core5.util): copies models between types.
package com.belvalin.framework.core5.util;

import org.apache.commons.beanutils.BeanUtils;

public class ModelUtils {

    /**
     * A new instance of type holding the properties of source that both share (a shallow copy);
     * a Map source fills it from its entries.
     */
    public static <T> T copyAs(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        try {
            T target = type.newInstance();
            BeanUtils.copyProperties(target, source);
            return target;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot copy " + source.getClass().getName() + " as " + type.getName(), e);
        }
    }
}
