/*
 * Extends Iterator with the 1-based index of the element last returned by next(), and with flags
 * telling whether that element was the first or the last one.
 */
package com.belvalin.wsscclib.pagequery.util.pagination;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Description: 带序号的迭代器，序号从1开始，为最近一次next()返回元素的序号
 */
public interface IndexedIterator<T> extends Iterator<T> {

    /**
     * 没有元素的迭代器
     */
    IndexedIterator<Object> EMPTY_ITERATOR = new IndexedIterator<Object>() {
        // Index 0 means nothing has been returned yet. isLast is true and isFirst false, so the
        // empty iterator reports being at the end rather than the start.
        public int getIndex() {
            return 0;
        }

        public boolean isFirst() {
            return false;
        }

        public boolean isLast() {
            return true;
        }

        public boolean hasNext() {
            return false;
        }

        public Object next() {
            throw new NoSuchElementException();
        }

        public void remove() {
            throw new UnsupportedOperationException();
        }
    };

    int getIndex();

    boolean isFirst();

    boolean isLast();
}
