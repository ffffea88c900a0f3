/*
 * StringArray that skips any element already present, keeping first-occurrence order. Elements are
 * compared with equals, and null counts as a value. Each check is a linear search.
 */
package com.belvalin.wsscclib.simplereport.utils;

public class StringSet extends StringArray {

    @Override
    public void add(int index, String element) {
        if (!super.contains(element)) {
            super.add(index, element);
        }
    }

    @Override
    public boolean add(String element) {
        if (!super.contains(element)) {
            return super.add(element);
        }
        return false;
    }

    /**
     * Goes through the flattening add, so every element is deduplicated. Returns true whenever the
     * argument is non-null, even if nothing was inserted.
     */
    @Override
    public boolean addAll(int index, StringArray stringArray) {
        if (stringArray != null) {
            this.add(index, (String[]) stringArray.toArray());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean addAll(StringArray stringArray) {
        if (stringArray != null) {
            this.add((String[]) stringArray.toArray());
            return true;
        } else {
            return false;
        }
    }
}
