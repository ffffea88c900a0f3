package com.belvalin.wsscclib.cache.util;

import java.lang.reflect.Method;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A set of utility methods to support reflection.
 *
 */
public class ReflectionUtils {

    /**
     * The log instance for this class.
     */
    private static Log logger = LogFactory.getLog(ReflectionUtils.class);

    /**
     * Prevents instantiation.
     */
    private ReflectionUtils() {
    }

    /**
     * This method searches the public methods of a class, including inherited ones, for a method definition with the
     * specified name and parameter types assignable from the specified ones. If the method is not found, null is
     * returned.
     * 
     * @param clazz
     *            The class to look for the specific method in. This parameter must not be null.
     * @param methodName
     *            The name of the method. This parameter must not be null.
     * @param parameterTypes
     *            The types of the parameters expected by the method. An array of zero elements can be specified for
     *            methods with no parameters. This parameter must not be null.
     * @return Returns the requested Method object if it is found, otherwise <code>null</code> is returned.
     */
    public static Method findMethod(Class clazz, String methodName, Class[] parameterTypes) {
        // The guard skips building the signature string when debug logging is off.
        if (logger.isDebugEnabled()) {
            logger.debug("Finding method [" + methodToString(clazz, methodName, parameterTypes) + "]");
        }
        // getMethods returns only public methods, including inherited ones, in no particular
        // order. When several overloads fit, which one is returned is not fixed.
        Method[] methods = clazz.getMethods();
        boolean fitable = true;

        for (int j = 0, nJ = methods.length; j < nJ; j++) {
            Method method = methods[j];
            if (!method.getName().equals(methodName)) {
                continue;
            }

            // Matching requires the same parameter count. Varargs are not expanded.
            if (!(method.getParameterTypes().length == parameterTypes.length)) {
                continue;
            }

            // The flag is reset for every candidate, so a failed earlier candidate does not reject
            // this one.
            fitable = true;

            for (int i = 0, nI = parameterTypes.length; i < nI; i++) {
                // The declared type must be a supertype of the given type. Primitives do not match
                // their wrappers, so int.class does not accept Integer.class.
                if (method.getParameterTypes()[i].isAssignableFrom(parameterTypes[i])) {
                    // fit
                } else {
                    fitable = false;
                    break;
                }
            }

            if (fitable) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Method found [" + methodToString(method) + "]");
                }

                return method;
            }

        }

        if (logger.isDebugEnabled()) {
            logger.debug("Method not found in class " + clazz.getName());
        }

        // A missing method is reported as null, not as an exception.
        return null;
    }

    /**
     * Returns a string representation of the specified Method. The typical output of this method is a fully qualified
     * method signature and can be used for debugging purposes.
     * 
     * @param method
     *            The Method to return a String representation of.
     * @return A string representation of the specified Method.
     */
    public static String methodToString(Method method) {
        // The result is prefixed with the return type. For example: "int
        // java.lang.String#indexOf(java.lang.String,int)".
        return new StringBuffer(method.getReturnType().getName()).append(" ")
                .append(methodToString(method.getDeclaringClass(), method.getName(), method.getParameterTypes()))
                .toString();
    }

    /**
     * Returns a string representation of the method specified by the methodName and parameterTypes. The typical output
     * of this method is a fully qualified method signature and can be used for debugging purposes.
     * 
     * @param clazz
     *            The class containing the method for which to return a String representation.
     * @param methodName
     *            The name of the method for which to return a String representation.
     * @param parameterTypes
     *            The type of the parameters of the method for which to return a String representation.
     * @return A string representation of the specified method.
     */
    public static String methodToString(Class<?> clazz, String methodName, Class<?>[] parameterTypes) {
        int i = 0;

        StringBuffer buffer = new StringBuffer(clazz.getName()).append("#").append(methodName).append("(");

        for (Class<?> type : parameterTypes) {
            // A comma is written only between names, with no spaces, so an empty array gives
            // "Cls#name()".
            if (i > 0) {
                buffer.append(",").append(type.getName());
            } else {
                buffer.append(type.getName());
            }
            i++;
        }

        buffer.append(")");

        return buffer.toString();
    }
}
