/*
 * Static helpers that match enum constants by their getValue result, compared with equals.
 */
package com.belvalin.wsscclib.ruleengine.support;

import java.util.Set;

public class ValueableEnumUtils {
    /**
     * Scans constants in declaration order and returns the first match, or null when none matches.
     */
    public static <E extends Enum<E> & ValueableEnum<T>, T> E byValue(Class<E> enumClass, T matchValue) {
        for (E en : enumClass.getEnumConstants()) {
            if (en.getValue().equals(matchValue))
                return en;
        }
        return null;
    }


    /**
     * An empty set gives false.
     */
    public static <E extends Enum<E> & ValueableEnum<T>, T> boolean contains(Set<E> enums, T matchValue) {
        for (E en : enums) {
            if (en.getValue().equals(matchValue))
                return true;
        }
        return false;
    }

    /**
     * Compares values only, so constants of different enum types can be equal.
     */
    public static <T1, T2> boolean equals(ValueableEnum<T1> value1, ValueableEnum<T2> value2) {
        return value1.getValue().equals(value2.getValue());
    }
}
