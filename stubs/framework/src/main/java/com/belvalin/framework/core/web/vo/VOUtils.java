// Stand-in for the maker's library com.belvalin.framework (core.web.vo): writes pages, collections and beans as JSON
// for the ExtJS pages.
package com.belvalin.framework.core.web.vo;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.hibernate.LazyInitializationException;
import org.hibernate.proxy.HibernateProxy;

import com.belvalin.framework.core.bo.Page;

public class VOUtils {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Nested beans deeper than this are written as null. */
    private static final int MAX_DEPTH = 3;

    /** {"success":true,"totalCount":n,"result":[...]}: the rows as beans of voClass (null: each row's class). */
    public static String getJsonDataFromPage(Page page, Class<?> voClass) {
        List<?> rows = page.getResult();
        int total = page.getTotalSize() >= 0 ? page.getTotalSize() : (rows == null ? 0 : rows.size());
        StringBuilder out = new StringBuilder("{\"success\":true,\"totalCount\":").append(total).append(",\"result\":[");
        if (rows != null) {
            for (Iterator<?> it = rows.iterator(); it.hasNext();) {
                Object row = unproxy(it.next());
                if (row == null) {
                    out.append("null");
                } else {
                    writeBean(out, row, voClass != null ? voClass : row.getClass(), 0);
                }
                if (it.hasNext()) {
                    out.append(',');
                }
            }
        }
        return out.append("]}").toString();
    }

    /** The elements as a JSON array. */
    public static String getJsonDataFromCollection(Collection<?> c) {
        StringBuilder out = new StringBuilder();
        writeValue(out, c, 0);
        return out.toString();
    }

    /** The bean as a JSON object; "" for null. */
    public static String getJsonData(Object bean) {
        if (bean == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        writeValue(out, bean, 0);
        return out.toString();
    }

    private static void writeValue(StringBuilder out, Object value, int depth) {
        value = unproxy(value);
        if (value == null) {
            out.append("null");
        } else if (value instanceof Number || value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof CharSequence || value instanceof Character) {
            writeString(out, value.toString());
        } else if (value instanceof Date) {
            writeString(out, DateFormatUtils.format((Date) value, DATE_PATTERN));
        } else if (value instanceof Enum) {
            writeString(out, ((Enum<?>) value).name());
        } else if (value instanceof Collection) {
            writeArray(out, ((Collection<?>) value).toArray(), depth);
        } else if (value.getClass().isArray()) {
            Object[] elements = new Object[Array.getLength(value)];
            for (int i = 0; i < elements.length; i++) {
                elements[i] = Array.get(value, i);
            }
            writeArray(out, elements, depth);
        } else if (value instanceof Map) {
            writeMap(out, (Map<?, ?>) value, depth);
        } else if (depth > MAX_DEPTH) {
            out.append("null");
        } else {
            writeBean(out, value, value.getClass(), depth);
        }
    }

    private static void writeArray(StringBuilder out, Object[] elements, int depth) {
        out.append('[');
        for (int i = 0; i < elements.length; i++) {
            if (i > 0) {
                out.append(',');
            }
            writeValue(out, elements[i], depth + 1);
        }
        out.append(']');
    }

    private static void writeMap(StringBuilder out, Map<?, ?> map, int depth) {
        out.append('{');
        boolean first = true;
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (!first) {
                out.append(',');
            }
            first = false;
            writeString(out, String.valueOf(entry.getKey()));
            out.append(':');
            writeValue(out, entry.getValue(), depth + 1);
        }
        out.append('}');
    }

    /** The readable properties of type (but class) of bean; a property that cannot be loaded is left out. */
    private static void writeBean(StringBuilder out, Object bean, Class<?> type, int depth) {
        if (bean instanceof Map) {
            writeMap(out, (Map<?, ?>) bean, depth);
            return;
        }
        out.append('{');
        boolean first = true;
        for (PropertyDescriptor descriptor : PropertyUtils.getPropertyDescriptors(type)) {
            if (descriptor.getReadMethod() == null || "class".equals(descriptor.getName())) {
                continue;
            }
            StringBuilder value = new StringBuilder();
            try {
                writeValue(value, descriptor.getReadMethod().invoke(bean), depth + 1);
            } catch (LazyInitializationException e) {
                continue;
            } catch (Exception e) {
                if (e.getCause() instanceof LazyInitializationException) {
                    continue;
                }
                throw new IllegalArgumentException("Cannot read " + descriptor.getName() + " of " + type.getName(), e);
            }
            if (!first) {
                out.append(',');
            }
            first = false;
            writeString(out, descriptor.getName());
            out.append(':').append(value);
        }
        out.append('}');
    }

    private static Object unproxy(Object value) {
        if (value instanceof HibernateProxy) {
            return ((HibernateProxy) value).getHibernateLazyInitializer().getImplementation();
        }
        return value;
    }

    private static void writeString(StringBuilder out, String s) {
        out.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '"': out.append("\\\""); break;
            case '\\': out.append("\\\\"); break;
            case '\n': out.append("\\n"); break;
            case '\r': out.append("\\r"); break;
            case '\t': out.append("\\t"); break;
            case '/': out.append("\\/"); break;
            default:
                if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
        }
        out.append('"');
    }
}
