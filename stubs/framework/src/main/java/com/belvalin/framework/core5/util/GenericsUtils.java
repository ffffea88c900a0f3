// Stand-in for the maker's library com.belvalin.framework (core5.util): reads type arguments of generic superclasses.
package com.belvalin.framework.core5.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.springframework.core.GenericTypeResolver;

public class GenericsUtils {

    /** The first type argument of the direct generic superclass of clazz, else Object.class. */
    public static Class getSuperClassGenricType(Class clazz) {
        return getSuperClassGenricType(clazz, 0);
    }

    /** The type argument at index of the direct generic superclass of clazz, else Object.class. */
    public static Class getSuperClassGenricType(Class clazz, int index) {
        Type superType = clazz.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
        if (index < 0 || index >= args.length) {
            return Object.class;
        }
        Type arg = args[index];
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        return arg instanceof Class ? (Class) arg : Object.class;
    }

    /**
     * The type argument at index that clazz gives to the generic type target, resolved through the
     * whole hierarchy; an unresolved type variable gives its bound, nothing found gives Object.class.
     */
    public static Class getSuperClassGenericType(Class clazz, Class target, int index) {
        Class[] args = GenericTypeResolver.resolveTypeArguments(clazz, target);
        if (args == null || index < 0 || index >= args.length || args[index] == null) {
            return Object.class;
        }
        return args[index];
    }
}
