/*
 * Keeps request-style parameters where each String key maps to a String[] of one or more values.
 * Every write builds a fresh StringArray, or a StringSet that drops repeated values when
 * filterDumplicate is true, copies in the key's current values, applies the change and stores the
 * toArray result, so values written through these methods are String[]. populate selects keys by
 * prefix and suffix, strips those parts, and copies the matching values onto a bean through
 * BeanUtils.
 */
package com.belvalin.wsscclib.pagequery.tags;

import java.util.HashMap;
import java.util.Iterator;

import org.apache.commons.beanutils.BeanUtils;

/**
 * Description: A HashMap로서 각key당 한개 이상의value값이
 * 허용된다.
  */
public class ParameterMap extends HashMap {

    //중복된 value값을 필터링 할지 여부를 설정한다
    //true면 중복된 값에 대한Set이 사용되고,false면Array가 사용된다
    //기본값은 false이다
    private boolean filterDumplicate = false;

    public ParameterMap() {
        super();
    }

    public ParameterMap(boolean filterDumplicate) {
        this.filterDumplicate = filterDumplicate;
    }

    private StringArray newArray() {
        return filterDumplicate ? new StringSet() : new StringArray();
    }

    /**
     * 禁用此方法
     */
    public Object put(Object key, Object value) {
        // Only String keys are accepted. A String, String[] or StringArray value is routed to the
        // typed put, and any other value type stores nothing. Null is always returned rather than
        // the previous value.
        if (key instanceof String) {
            if (value instanceof String) {
                this.put((String) key, (String) value);
            }
            if (value instanceof String[]) {
                this.put((String) key, (String[]) value);
            }
            if (value instanceof StringArray) {
                this.put((String) key, (String[]) ((StringArray) value).toArray());
            }
        } else {
            throw new UnsupportedOperationException("该方法已被禁用,请调用put(String,String)方法");
        }
        return null;
    }

    public String get(String key) {
        // containsKey is checked first because getValues returns null for an absent key, and
        // reading its length would throw.
        if (super.containsKey(key) && this.getValues(key).length > 0) {
            // Returns the first value only, or null for a key stored with no values.
            return this.getValues(key)[0];
        } else {
            return null;
        }
    }

    public String[] getValues(String key) {
        return (String[]) super.get(key);
    }


    public void add(String key, String value) {
        // Appends one value after the key's current ones. For an absent key getValues gives null,
        // which StringArray.add(String[]) ignores, so the result is just the new value. With
        // filtering on, adding a to {a} leaves {a}.
        StringArray values = newArray();
        values.add(this.getValues(key));
        values.add(value);
        super.put(key, values.toArray());
    }


    public void put(String key, String value) {
        StringArray values = newArray();
        values.add(value);
        super.put(key, values.toArray());
    }


    public void add(String key, String[] value) {
        StringArray values = newArray();
        values.add(this.getValues(key));
        values.add(value);
        super.put(key, values.toArray());
    }

    public void put(String key, String[] values) {
        // Replaces all values. A null array stores an empty array, and with filtering on, {a, a,
        // b} is stored as {a, b}.
        StringArray array = newArray();
        array.add(values);
        super.put(key, array.toArray());
    }


    public void remove(String key, String value) {
        // Removes only the first equal value, so {a, b, a} minus a becomes {b, a}. The key is
        // dropped when no values remain, and an absent key is left untouched.
        if (super.containsKey(key)) {
            StringArray values = newArray();
            values.add(this.getValues(key));
            values.remove(value);
            if (values.size() == 0) {
                super.remove(key);
            } else {
                super.put(key, values.toArray());
            }
        }
    }


    boolean isFilterDumplicate() {
        return filterDumplicate;
    }

    public ParameterMap populate(String prefix, String suffix, Object bean) {
        Iterator names = this.keySet().iterator();
        ParameterMap properties = new ParameterMap();
        while (names.hasNext()) {
            String name = (String) names.next();
            String stripped = name;
            // A null prefix or suffix skips that test. With prefix q_ and suffix _v, key q_name_v
            // becomes property name, and key name is skipped.
            if (prefix != null) {
                if (stripped.startsWith(prefix)) {
                    stripped = stripped.substring(prefix.length());
                } else {
                    continue;
                }
            }
            if (suffix != null) {
                if (stripped.endsWith(suffix)) {
                    stripped = stripped.substring(0, stripped.length() - suffix.length());
                } else {
                    continue;
                }
            }
            // The String[] is held as Object, so the put(Object, Object) overload receives it and
            // routes it to put(String, String[]).
            Object parameterValue = getValues(name);
            properties.put(stripped, parameterValue);
        }
        if (bean != null) {
            try {
                // BeanUtils sets the bean's properties from the stripped names and their value
                // arrays. Any exception it throws is wrapped in a RuntimeException.
                BeanUtils.populate(bean, properties);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // The stripped map is returned even when bean is null, so populate can also be used just
        // to extract a prefixed subset.
        return properties;
    }

    public ParameterMap populate(String prefix, Object bean) {
        return populate(prefix, null, bean);
    }

    public ParameterMap populate(Object bean) {
        return populate(null, bean);
    }
}
