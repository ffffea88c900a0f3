// Stand-in for the maker's library com.belvalin.framework (core5.util): array helpers over commons-lang's ArrayUtils.
package com.belvalin.framework.core5.util;

import java.lang.reflect.Array;

public class ArrayUtils extends org.apache.commons.lang.ArrayUtils {

    /** Copies source into target element by element; nested arrays are copied, not shared. */
    public static void deepCopy(Object[] target, Object[] source) {
        for (int i = 0; i < source.length && i < target.length; i++) {
            Object value = source[i];
            if (value instanceof Object[]) {
                Object[] copy = (Object[]) Array.newInstance(value.getClass().getComponentType(), ((Object[]) value).length);
                deepCopy(copy, (Object[]) value);
                value = copy;
            } else if (value != null && value.getClass().isArray()) {
                value = copyPrimitiveArray(value);
            }
            target[i] = value;
        }
    }

    /** The flat array cut into rows of columns elements (String[] gives String[][]); the last row padded with null. */
    public static Object[] toMatrix(Object[] flat, int columns) {
        Class<?> type = flat.getClass().getComponentType();
        int rows = (flat.length + columns - 1) / columns;
        Object[] matrix = (Object[]) Array.newInstance(type, rows, columns);
        for (int i = 0; i < flat.length; i++) {
            ((Object[]) matrix[i / columns])[i % columns] = flat[i];
        }
        return matrix;
    }

    private static Object copyPrimitiveArray(Object primitiveArray) {
        int length = Array.getLength(primitiveArray);
        Object copy = Array.newInstance(primitiveArray.getClass().getComponentType(), length);
        System.arraycopy(primitiveArray, 0, copy, 0, length);
        return copy;
    }
}
