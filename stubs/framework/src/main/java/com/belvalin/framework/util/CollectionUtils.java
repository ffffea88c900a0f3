// Stand-in for the maker's library com.belvalin.framework (util): finds, selects, collects and groups the
// elements of collections by bean properties (commons-beanutils nested paths).
package com.belvalin.framework.util;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.NestedNullException;
import org.apache.commons.beanutils.PropertyUtils;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    /** The elements grouped by the value of property converted to keyType, groups in first-seen order. */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, List<V>> groupBy(Collection<? extends V> c, String property, Class<K> keyType) {
        Map<K, List<V>> groups = new LinkedHashMap<K, List<V>>();
        if (c == null) {
            return groups;
        }
        for (V element : c) {
            Object value = getProperty(element, property);
            K key = (K) (value == null || keyType.isInstance(value) ? value : ConvertUtils.convert(value, keyType));
            List<V> group = groups.get(key);
            if (group == null) {
                group = new ArrayList<V>();
                groups.put(key, group);
            }
            group.add(element);
        }
        return groups;
    }

    /** The first element whose property equals value (numbers compared by value), else null. */
    public static Object find(Collection<?> c, String property, Object value) {
        return find(c, new String[] { property }, new Object[] { value });
    }

    /** The first element whose properties equal all the values, else null. */
    public static Object find(Collection<?> c, String[] properties, Object[] values) {
        if (c == null) {
            return null;
        }
        for (Object element : c) {
            if (matches(element, properties, values)) {
                return element;
            }
        }
        return null;
    }

    /** Adds the elements whose property equals value to out and returns out. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static <C extends Collection> C select(Collection<?> c, String property, Object value, C out) {
        if (c != null) {
            for (Object element : c) {
                if (matches(element, new String[] { property }, new Object[] { value })) {
                    out.add(element);
                }
            }
        }
        return out;
    }

    /** The values of property, in an array whose component type is type. */
    public static Object[] collect(Collection<?> c, String property, Class<?> type) {
        Object[] array = (Object[]) Array.newInstance(type, c == null ? 0 : c.size());
        int i = 0;
        if (c != null) {
            for (Object element : c) {
                array[i++] = getProperty(element, property);
            }
        }
        return array;
    }

    /** The values of property, in array when it is large enough, else in a new one of its type. */
    @SuppressWarnings("unchecked")
    public static <T> T[] collect(Collection<?> c, String property, T[] array) {
        int size = c == null ? 0 : c.size();
        T[] result = array.length >= size ? array : (T[]) Array.newInstance(array.getClass().getComponentType(), size);
        Object[] values = collect(c, property, array.getClass().getComponentType());
        System.arraycopy(values, 0, result, 0, size);
        if (result.length > size) {
            result[size] = null;
        }
        return result;
    }

    /** The value at the nested property path of bean; null when a step of the path is null. */
    protected static Object getProperty(Object bean, String property) {
        if (bean == null) {
            return null;
        }
        try {
            return PropertyUtils.getProperty(bean, property);
        } catch (NestedNullException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read property " + property + " of " + bean.getClass().getName(), e);
        }
    }

    private static boolean matches(Object element, String[] properties, Object[] values) {
        for (int i = 0; i < properties.length; i++) {
            if (!same(getProperty(element, properties[i]), values[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
        }
        return a.equals(b);
    }
}
