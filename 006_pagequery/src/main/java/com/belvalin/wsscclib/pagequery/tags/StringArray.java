/*
 * Provides an ArrayList that holds only String elements. The Object-typed add, addAll and toArray
 * overloads pass String, String[] or StringArray arguments to typed overloads and throw
 * UnsupportedOperationException for any other type. String[] arguments are flattened into single
 * elements through this.add, so a subclass such as StringSet can filter each one, and toArray
 * always produces a String[] that callers may cast.
 */
package com.belvalin.wsscclib.pagequery.tags;

import java.util.ArrayList;
import java.util.Collection;

public class StringArray extends ArrayList {

    /**
     * 禁用此方法,请调用add(int,String)或add(int,String[])方法,参数只能是这2种类型
     *
     * @param index   index
     * @param element element
     */
    public void add(int index, Object element) {
        // A null element is stored as a null entry instead of being rejected.
        if (element == null) {
            super.add(index, null);
            return;
        }
        if (element instanceof String) {
            this.add(index, (String) element);
            return;
        }
        if (element instanceof String[]) {
            this.add(index, (String[]) element);
            return;
        }
        throw new UnsupportedOperationException("只接收String或String[]类型");
    }

    public void add(int index, String value) {
        super.add(index, value);
    }

    /**
     * The elements keep their order: adding {a, b} at 0 gives a, b.
     */
    public void add(int index, String[] values) {
        if (values == null) {
            return;
        }
        // start fixes the size before insertion, so size() - start counts what was actually
        // inserted and each value lands after the previous one. For example, {x} plus {a, b} at 0
        // first becomes {a, x}, then b goes to index 1, giving {a, b, x}.
        int start = this.size();
        for (int i = 0; i < values.length; i++) {
            this.add(index + this.size() - start, values[i]); // a StringSet skips values it holds
        }
    }

    /**
     * 禁用此方法,请调用add(String)或add(String[])方法,参数只能是这2种类型
     */
    public boolean add(Object o) {
        if (o == null) {
            return super.add(null);
        }
        if (o instanceof String) {
            return this.add((String) o);
        }
        if (o instanceof String[]) {
            return this.add((String[]) o);
        }
        throw new UnsupportedOperationException("只接收String或String[]类型");
    }

    public boolean add(String value) {
        return super.add(value);
    }

    public boolean add(String[] values) {
        if (values == null) {
            // A null array adds nothing, yet the method still reports true.
            return true;
        }
        for (int i = 0; i < values.length; i++) {
            this.add(values[i]);
        }
        return true;
    }

    /**
     * 禁用此方法,请调用addAll(StringArray)
     */
    public boolean addAll(Collection c) {
        if (c instanceof StringArray) {
            return this.addAll((StringArray) c);
        }
        throw new UnsupportedOperationException("只接收StringArray参数");

    }

    public boolean addAll(StringArray stringArray) {

        return super.addAll(stringArray);
    }

    /**
     * 禁用此方法,请调用addAll(int,StringArray)
     */
    public boolean addAll(int index, Collection c) {
        if (c instanceof StringArray) {
            return this.addAll(index, (StringArray) c);
        }
        throw new UnsupportedOperationException("只接收StringArray参数");
    }

    public boolean addAll(int index, StringArray stringArray) {
        return super.addAll(index, stringArray);
    }

    public Object[] toArray() {
        // Passing a String[] sized to the list makes the result's runtime type String[], which
        // ParameterMap casts to.
        return this.toArray(new String[this.size()]);
    }

    /**
     * Description:要求参数必须是字符串数组
     */
    public Object[] toArray(Object[] o) {
        if (o instanceof String[]) {
            return super.toArray(o);
        }
        throw new UnsupportedOperationException("只接收String[]参数");
    }
}
