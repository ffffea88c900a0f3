/*
 * Offers static factories that wrap either an in-memory collection or a PageQuery in an
 * OffsetPageDataSource. It also provides adapters that turn any PageDataSource into an Iterable
 * over its records or over its pages, for use in for-each loops.
 */
package com.belvalin.wsscclib.pagequery.util.pagination;

import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.PageQuery;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.util.pagination.impl.CollectionPageDataSourceImpl;
import com.belvalin.wsscclib.pagequery.util.pagination.impl.PagedQueryPageDataSourceImpl;

import java.util.Collection;
import java.util.Iterator;

public class PageDataUtils {

	private PageDataUtils(){
	}

	/**
	 * Description: 获得内存分页数据源
	 *
	 */
	public static <T> OffsetPageDataSource<T> getPagedCollection(
                                                                 Collection<T> collection, int pageSize) {
		// The collection's size is read once here. With no offset, pages are read from this same
		// collection object.
		return new CollectionPageDataSourceImpl<T>(collection, pageSize);
	}

	/**
	 * Description: 获得经sql分页查询得到的分页数据源
	 *
	 */
	public static <T> OffsetPageDataSource<T> getPagedQuery(
			PageQuery<? extends Filters> query, int pageSize,
			Filters filters, Sorts sorts, Class<T> recordType) {
		// Building this source runs query.count(filters) at once to fix the data size. Each page
		// is fetched later with these filters and sorts.
		return new PagedQueryPageDataSourceImpl<T>(
				query, pageSize, filters,
				sorts);
	}

	/**
	 * Description: 获得经sql分页查询得到的分页数据源
	 *
	 */
	public static <T> OffsetPageDataSource<T> getPagedQuery(
			PageQuery<? extends Filters> query, int pageSize,
			Class<T> recordType) {
		// Filters and sorts are both null here.
		return new PagedQueryPageDataSourceImpl<T>(query,
				pageSize);
	}
	
	/**
	 * Description: 获得经sql分页查询得到的分页数据源
	 * 
	 */
	public static <T> OffsetPageDataSource<T> getPagedQuery(
                                                            PageQuery<? extends Filters> query, Filters filters, int pageSize,
                                                            Class<T> recordType) {
		// Same as above with filters, which come before pageSize in this overload; sorts stay
		// null.
		return new PagedQueryPageDataSourceImpl<T>(query, pageSize,
				filters);
	}
	
	/**
	 * Description: 获得给定的分页数据源的迭代对象
	 *
	 */
	public static <T>   Iterable<T> getDataIterable(
                                                    final PageDataSource<T> dataSource) {
		return new Iterable<T>() {
			public Iterator<T> iterator() {
				// Every iterator() call invokes getDataIterator again, so the Iterable can be
				// looped more than once, starting from the first record each time.
				return dataSource.getDataIterator();
			}
		};
	}
	
	/**
	 * Description: 获得给定的分页数据源的页迭代对象
	 *
	 */
	public static <T>  Iterable<Collection<T>> getPageIterable(
                                                               final PageDataSource<T> dataSource) {
		return new Iterable<Collection<T>>() {
			public Iterator<Collection<T>> iterator() {
				// Likewise, each loop calls getPageIterator, which begins at page 1.
				return dataSource.getPageIterator();
			}
		};
	}
}
