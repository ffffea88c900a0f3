/*
 * Narrows StringArray so that a string already in the list, compared with equals, is not added
 * again by the single-value add overloads. Array and StringArray additions pass each element
 * through these overloads, so they are filtered too.
 */
package com.belvalin.wsscclib.pagequery.tags;

public class StringSet extends StringArray {

    public void add(int index, String value) {
        if (!super.contains(value)) {
            super.add(index, value);
        }
    }

    public boolean add(String value) {
        if (!super.contains(value)) {
            return super.add(value);
        }
        return false;
    }

    public boolean addAll(int index, StringArray stringArray) {
        if (stringArray != null) {
            this.add(index, (String[]) stringArray.toArray());
            return true;
        }
        return false;
    }

    public boolean addAll(StringArray stringArray) {
        if (stringArray != null) {
            this.add((String[]) stringArray.toArray());
            return true;
        }
        return false;
    }
}
