package com.belvalin.wsscclib.pagequery.util.pagination;

import java.util.Collection;

/**
 * Page numbers start at 1. The implementations here throw for page numbers outside 1 to the page
 * count.
 */
public interface PageDataSource<T> {

	/**
	 * Number: 0  名称：getPageIterator  说明：获取分页数据结果集的页迭代器,从第一页开始迭代
	 */
	IndexedIterator<Collection<T>> getPageIterator();

	/**
	 * Number: 1  名称：getPageCount  说明：获取总页数
	 */
	int getPageCount();

	/**
	 * Number: 2  名称：getDataSize  说明：获取源数据数量
	 */
    int getDataSize();

	/**
	 * Number: 3  名称：getPageSize  说明：获取页面大小
	 */
    int getPageSize();

	/**
	 * Number: 4  名称：getNTHPageData  说明：获取特定页序号的数据结果集
	 */
    Collection<T> getNTHPageData(int nTH);

	/**
	 * Number: 5  名称：getDataIterator  说明：获取数据迭代器
	 */
    IndexedIterator<T> getDataIterator();
}
