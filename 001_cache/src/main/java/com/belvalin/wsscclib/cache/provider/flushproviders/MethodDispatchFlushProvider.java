package com.belvalin.wsscclib.cache.provider.flushproviders;

import com.belvalin.wsscclib.cache.key.CacheKey;
import com.belvalin.wsscclib.cache.key.CacheKeyBuilder;
import com.belvalin.wsscclib.cache.util.ReflectionUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Finds flush keys by calling a method on this class or a subclass that shares the intercepted
 * method's name and returns the keys as an array. Its parameters are the intercepted method's
 * parameters, then the caller's first interface if any, then CacheKeyBuilder.
 */
public class MethodDispatchFlushProvider<T extends CacheKey> extends AbstractFlushProvider<T> {

    @Override
    public T[] getFlushKeys( Object caller, Method method, Object[] args) throws Throwable {
        // Flush methods take the original arguments, the caller's first interface if any, and the key builder
        Class[] interfaces = caller.getClass().getInterfaces();
        // Example: save(User) on a caller implementing UserDao is looked up as save(User, UserDao,
        // CacheKeyBuilder).
        ArrayList<Class> flushArgTypes = new ArrayList<Class>(Arrays.asList(method.getParameterTypes()));
        if (interfaces.length > 0)
            flushArgTypes.add(interfaces[0]);
        flushArgTypes.add(CacheKeyBuilder.class);
        Method flushMethod = null;
        try {
            // No flush method, or a lookup exception, means no flush keys, and null is returned.
            flushMethod = ReflectionUtils.findMethod(this.getClass(), method.getName(), flushArgTypes.toArray(new Class[0]));

        }catch (Exception e){
            return null;
        }
        if (flushMethod == null)
            return null;

        ArrayList<Object> flushArgs = new ArrayList<Object>(Arrays.asList(args));
        if (interfaces.length > 0)
            flushArgs.add(caller);

        // The injected builder fills the last slot, so setCacheKeyBuilder must have run or the
        // flush method receives null.
        flushArgs.add(getCacheKeyBuilder());

        try {
            // The flush method's result is cast unchecked to T[].
            return (T[]) flushMethod.invoke(this, flushArgs.toArray(new Object[0]));
        } catch (RuntimeException e) {
            // Unchecked exceptions pass through unchanged; checked ones, such as
            // InvocationTargetException, are wrapped in RuntimeException.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }


}
