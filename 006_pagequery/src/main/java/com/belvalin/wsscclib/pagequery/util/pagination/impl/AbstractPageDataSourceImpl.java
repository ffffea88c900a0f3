/*
 * Does the paging arithmetic shared by the data sources: the first offset records are set aside as
 * offset data, and the rest are split into pages of pageSize numbered from 1. Subclasses set
 * dataSize, load offset data in afterSetOffset and fetch one page in innerGetNTHPageData. The page
 * count is cached until setOffset clears it, and the record iterator walks the page iterator page
 * by page.
 */
package com.belvalin.wsscclib.pagequery.util.pagination.impl;

import com.belvalin.wsscclib.pagequery.util.pagination.IndexedIterator;
import com.belvalin.wsscclib.pagequery.util.pagination.OffsetPageDataSource;

import java.util.Collection;
import java.util.Iterator;

/**
 * Description: 分页数据抽象实现类
  */
public abstract class AbstractPageDataSourceImpl<T> implements
		OffsetPageDataSource<T> {
	private final int pageSize;

	private int pageCount;

	private int dataSize;

	private boolean isDoCount = false;

	private Collection<T> offsetData;

	private int offset = 0;

	public AbstractPageDataSourceImpl(final int pageSize) {
		super();
		this.pageSize = pageSize;
	}
	
	public AbstractPageDataSourceImpl(final int pageSize,int offset) {
		super();
		this.pageSize = pageSize;
		setOffset(offset);
	}

	public int getDataSize() {
		return dataSize;
	}

	protected void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}
	
	protected void setOffsetData(Collection<T> offsetData) {
		this.offsetData = offsetData;
	}
	
	public Collection<T> getOffsetData() {
		return offsetData;
	}

	public boolean isOffset() {
		return offset!=0;
	}

	public void setOffset(int offset) {
		if(offset < 0){
			throw new IllegalArgumentException("offset should >=0!");
		}
		this.offset = offset;
		// The cached count depends on offset, so it is recomputed on the next getPageCount.
		isDoCount = false;
		afterSetOffset();
	}
	
	protected abstract void afterSetOffset();
	
	public int getOffset() {
		return offset;
	}

	public IndexedIterator<Collection<T>> getPageIterator() {
		// When the offset covers every record there are no pages, so the shared empty iterator is
		// returned.
		if(getDataSize()<=getOffset()){
			return (IndexedIterator<Collection<T>>) (IndexedIterator) IndexedIterator.EMPTY_ITERATOR;
		}
		return getInnerIterator();
	}

    protected IndexedIterator<Collection<T>> getInnerIterator() {
        return new AbstractIndexedIteratorImpl<Collection<T>>() {

            public boolean hasNext() {
                return this.getIndex() < getPageCount();
            }

            @Override
            protected Collection<T> innerNext() {
                // getIndex has already been raised, so the first call fetches page 1.
                return getNTHPageData(this.getIndex());
            }
        };
    }

    public synchronized int getPageCount() {
		if (!isDoCount) {
			if (getDataSize()>getOffset()) {
				// Ceiling division of the records after the offset: 23 records, offset 3 and page
				// size 5 give (20 + 4) / 5 = 4 pages. A page size of 0 throws ArithmeticException
				// here.
				pageCount = (getDataSize()-getOffset() + (getPageSize() - 1))
						/ getPageSize();
			} else {
				pageCount = 0;
			}
			isDoCount = true;
		}
		return pageCount;

	}

	public int getPageSize() {
		return pageSize;
	}

	public Collection<T> getNTHPageData(int pageNo) {
		if (pageNo > getPageCount() || pageNo <= 0) {
			throw new IndexOutOfBoundsException("页码必须在[1,总页数]之间");
		}
		return innerGetNTHPageData(pageNo);
	}

    protected abstract Collection<T> innerGetNTHPageData(int pageNo);

    public IndexedIterator<T> getDataIterator() {
		if (getPageCount() > 0) {
			return new AbstractIndexedIteratorImpl<T>() {

				private final IndexedIterator<Collection<T>> pageIterator = getPageIterator();

				private Iterator<T> pageDataIterator;

                @Override
				protected T innerNext() {
					// A new page is pulled only when the current one is used up, or on the first
					// call, when no page iterator exists yet.
					if (pageDataIterator == null || !pageDataIterator.hasNext()) {
						Collection<T> pageData = pageIterator.next();
						pageDataIterator = pageData.iterator();
					}
					return pageDataIterator.next();
				}

				public boolean hasNext() {
					// Stops after dataSize - offset records, as counted by this iterator.
					return this.getIndex()<getDataSize()-getOffset();
				}
			};
		}
		return (IndexedIterator<T>) IndexedIterator.EMPTY_ITERATOR;
	}
}
