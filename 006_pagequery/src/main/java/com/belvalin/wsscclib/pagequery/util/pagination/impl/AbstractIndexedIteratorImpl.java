/*
 * Gives IndexedIterator a 1-based counter. Subclasses supply hasNext and innerNext, and next
 * raises the counter before calling innerNext, so inside innerNext getIndex is the number of the
 * element being produced. remove is not supported.
 */
package com.belvalin.wsscclib.pagequery.util.pagination.impl;

import com.belvalin.wsscclib.pagequery.util.pagination.IndexedIterator;

/**
 * Description: IndexedIterator的抽象实现类
 *
 */
public abstract class AbstractIndexedIteratorImpl<T> implements
		IndexedIterator<T> {
	private int index = 0;

	public AbstractIndexedIteratorImpl() {
		super();
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

	public T next() {
		if (this.hasNext()) {
			++index;
			return this.innerNext();
		} else {
			// Running past the end throws IndexOutOfBoundsException, not NoSuchElementException.
			throw new IndexOutOfBoundsException("Reach the end!");
		}
	}

    protected abstract T innerNext();

    /**
	 * Description: 当前元素的序号
	 *
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * Description: 当前迭代点是否在最开始的位置
	 *
	 */
	public boolean isFirst() {
		return index == 1;
	}

	/**
	 * Description: 当前迭代点是否在最末尾的位置
	 *
	 */
	public boolean isLast() {
		return !this.hasNext();
	}
}
