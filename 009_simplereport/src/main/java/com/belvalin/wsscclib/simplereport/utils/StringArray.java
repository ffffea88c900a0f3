/*
 * ArrayList restricted to String elements: String[] arguments are flattened into individual
 * elements, and any other element type is rejected with UnsupportedOperationException. Bulk
 * additions accept only other StringArray instances. toArray always yields a String[], which
 * callers rely on when they cast the result.
 */
package com.belvalin.wsscclib.simplereport.utils;

import java.util.ArrayList;
import java.util.Collection;

public class StringArray extends ArrayList<Object> {

    /**
     * Dispatches by runtime type to the typed overloads, so subclasses that override those
     * overloads also control this path. A null element is stored as a null String.
     */
    @Override
    public void add(int index, Object element) {
        if (element == null) {
            add(index, (String) null);
            return;
        }
        if (element instanceof String) {
            add(index, (String) element);
            return;
        }
        if (element instanceof String[]) {
            add(index, (String[]) element);
            return;
        }
        throw new UnsupportedOperationException("只接收String或String[]类型");
    }

    public void add(int index, String element) {
        super.add(index, element);
    }

    /**
     * The elements keep their order from index on. A null array inserts nothing.
     */
    public void add(int index, String[] elements) {
        if (elements == null) {
            return;
        }
        // The insert position advances by the number of elements actually added, not by the loop
        // count. For [x,y], index 1 and [a,b], a goes to position 1 and b to position 2, giving
        // [x,a,b,y]. In StringSet, a skipped duplicate leaves the position unchanged.
        int start = size();
        for (int i = 0; i < elements.length; i++) {
            add(index + size() - start, elements[i]);
        }
    }

    @Override
    public boolean add(Object element) {
        if (element == null) {
            return add((String) null);
        }
        if (element instanceof String) {
            return add((String) element);
        }
        if (element instanceof String[]) {
            return add((String[]) element);
        }
        throw new UnsupportedOperationException("只接收String或String[]类型");
    }

    public boolean add(String element) {
        return super.add(element);

    }

    /**
     * Always returns true, even for a null array or when a subclass skips every element.
     */
    public boolean add(String[] elements) {
        if (elements == null) {
            return true;
        }
        for (int i = 0; i < elements.length; i++) {
            add(elements[i]);
        }
        return true;
    }


    @Override
    public boolean addAll(Collection c) {
        if (c instanceof StringArray) {
            return addAll((StringArray) c);
        } else {
            throw new UnsupportedOperationException("只接收StringArray参数");
        }
    }

    public boolean addAll(StringArray stringArray) {
        return super.addAll(stringArray);
    }

    @Override
    public boolean addAll(int index, Collection c) {
        if (c instanceof StringArray) {
            return addAll(index, (StringArray) c);
        } else {
            throw new UnsupportedOperationException("只接收StringArray参数");
        }
    }

    public boolean addAll(int index, StringArray stringArray) {
        return super.addAll(index, stringArray);
    }


    /**
     * The array is sized to the current list, so the result is exactly a String[] of the elements.
     */
    @Override
    public Object[] toArray() {
        return toArray(new String[this.size()]);
    }

    @Override
    public Object[] toArray(Object[] a) {
        if (a instanceof String[]) {
            return super.toArray(a);
        } else {
            throw new UnsupportedOperationException("只接收String[]参数");
        }
    }
}
