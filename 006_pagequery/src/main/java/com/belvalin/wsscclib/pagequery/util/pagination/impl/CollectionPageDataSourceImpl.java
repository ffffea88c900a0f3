/*
 * Pages an in-memory collection. afterSetOffset copies the first offset elements into offset data
 * and the rest into workDataSource, and pages are consecutive chunks of pageSize taken from
 * workDataSource. Fetching page n walks a fresh page iterator from page 1 until it reaches n.
 */
package com.belvalin.wsscclib.pagequery.util.pagination.impl;

import com.belvalin.wsscclib.pagequery.util.pagination.IndexedIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Description: 分页数据源Collection类型实现类
  */
public class CollectionPageDataSourceImpl<T> extends
		AbstractPageDataSourceImpl<T> {

	private final Collection<T> dataSource;
	
	private Collection<T> workDataSource;

	public CollectionPageDataSourceImpl(Collection<T> dataSource,
			final int pageSize) {
		this(dataSource,pageSize,0);
	}
	
	public CollectionPageDataSourceImpl(Collection<T> dataSource,
			final int pageSize,int offset) {
		super(pageSize);
		this.dataSource = dataSource;
		this.workDataSource = dataSource;
		if(dataSource!=null){
			// dataSize counts every element, offset ones included; the superclass subtracts the
			// offset.
			this.setDataSize(dataSource.size());
		}else{
			this.setDataSize(0);
		}
		this.setOffset(offset);
	}

    @Override
	protected void afterSetOffset() {
		// With 7 elements and offset 2, the first 2 go to offset data and 5 remain for paging. A
		// null or empty collection, or an offset of 0, keeps the collection as it is.
		if(getDataSize()>0 && getOffset()>0){
			int i = 0;
			ArrayList<T> offsetData = new ArrayList<T>();
			workDataSource = new ArrayList<T>();
			Iterator<T> itr = dataSource.iterator();
			while(itr.hasNext()){
				if(i<getOffset()){
					offsetData.add(itr.next());
				}else{
					workDataSource.add(itr.next());
				}
				i++;
			}
			setOffsetData(offsetData);
		}else{
			workDataSource = dataSource;
			setOffsetData(null);
		}
	}
    @Override
	protected IndexedIterator<Collection<T>> getInnerIterator() {
		return new AbstractIndexedIteratorImpl<Collection<T>>() {
			private final Iterator<T> innerIterator = workDataSource.iterator();

            @Override
			protected Collection<T> innerNext() {
				ArrayList<T> result = new ArrayList<T>();
				for (int i = 0; innerIterator.hasNext() && i < getPageSize(); i++) {
					// The last page may be short: 5 elements with page size 2 give pages of 2, 2
					// and 1.
					result.add(innerIterator.next());
				}
				return result;
			}

			public boolean hasNext() {
				return this.getIndex() < getPageCount();
			}
		};
	}


    @Override
	protected Collection<T> innerGetNTHPageData(int pageNo) {
		IndexedIterator<Collection<T>> itr = getInnerIterator();
		while (itr.hasNext()) {
			Collection<T> page = itr.next();
			if (itr.getIndex() == pageNo) {
				return page;
			}
		}
		// Reached only when the collection yields fewer pages than the count computed from
		// dataSize.
		return null;
	}
}
