package com.belvalin.wsscclib.cache.provider;

/**
 * Singleton sentinel that stands for a cached null, distinct from a miss.
 */
public class NullObject {
    private NullObject(){};
    public static NullObject NULL=new NullObject();

    public static boolean isNull(Object object){
        return NULL.equals(object);
    }
}
