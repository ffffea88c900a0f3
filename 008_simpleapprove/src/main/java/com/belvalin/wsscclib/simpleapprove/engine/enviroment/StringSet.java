/*
 * String list that refuses duplicates on single-item adds.
 */
package com.belvalin.wsscclib.simpleapprove.engine.enviroment;

/**
 * 不重复的字符串组<br>
 */
public class StringSet extends StringArray {

    private static final long serialVersionUID = 5770414446915009040L;

    public void add(int index, String item) {
        if (!super.contains(item))
            super.add(index, item);
    }

    /**
     * Returns false and leaves the list unchanged when the string is already present.
     */
    public boolean add(String e) {
        if (!super.contains(e)) {
            return super.add(e);
        }
        return false;
    }

    public boolean addAll(int index, StringArray c) {
        if (c != null) {
            this.add(index, c.toArray());
            return true;
        }
        return false;
    }

    /**
     * Returns true for any non-null argument, whether or not new strings were added; null adds
     * nothing.
     */
    public boolean addAll(StringArray c) {
        if (c != null) {
            this.add(c.toArray());
            return true;
        }
        return false;
    }

}
