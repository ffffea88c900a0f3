package com.belvalin.wsscclib.cache.provider;

import java.lang.reflect.Method;

/**
 * Lets a proxy answer a call itself: isProxyable reports support, invoke produces the result.
 */
public interface CacheProxy {
    public Object invoke(Object caller, Object proxy, Method method, Object[] args);
    public boolean isProxyable(Object caller,String methodName,Class[] argTypes);
}
