/*
 * Dispatches an intercepted call to a handler method of the same name, found by reflection on this
 * class or a subclass. A handler takes the intercepted method's parameters, followed by the
 * caller's first interface when the caller implements one, and the proxy is passed in that extra
 * slot. isProxyable runs the same lookup to report whether a handler exists.
 */
package com.belvalin.wsscclib.cache.provider.cacheproxies;

import com.belvalin.wsscclib.cache.provider.CacheProxy;
import com.belvalin.wsscclib.cache.util.ReflectionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

public class MethodDispatchCacheProxy implements CacheProxy {
    public Object invoke(Object caller, Object proxy, Method method, Object[] args) {
        // Handler methods on this class take the original arguments, plus the caller's first interface if it has one
        Class[] interfaces = caller.getClass().getInterfaces();
        // Example: for find(Long) on a caller implementing UserDao, the handler looked up is
        // find(Long, UserDao).
        ArrayList<Class> argTypes = new ArrayList<Class>(Arrays.asList(method.getParameterTypes()));
        if (interfaces.length > 0)
            argTypes.add(interfaces[0]);

        Method proxyMethod = ReflectionUtils.findMethod(getClass(), method.getName(), argTypes.toArray(new Class[0]));
        // No matching handler gives null rather than an exception.
        if (proxyMethod == null)
            return null;
        ArrayList<Object> argValues = new ArrayList<Object>(Arrays.asList(args));
        if (interfaces.length > 0)
            argValues.add(proxy);

        try {
            return proxyMethod.invoke(this, argValues.toArray(new Object[0]));
        } catch (RuntimeException e) {
            // Unchecked exceptions pass through unchanged; checked ones, such as
            // InvocationTargetException, are wrapped in RuntimeException.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean isProxyable(Object caller, String methodName, Class[] argTypes) {
        Class[] interfaces = caller.getClass().getInterfaces();
        ArrayList<Class> argTypesCollection = new ArrayList<Class>(Arrays.asList(argTypes));
        if (interfaces.length > 0)
            argTypesCollection.add(interfaces[0]);

        Method proxyMethod = ReflectionUtils.findMethod(this.getClass(), methodName, argTypesCollection.toArray(new Class[0]));
        return proxyMethod != null;
    }
}
