package com.belvalin.wsscclib.pagequery.util.pagination;

import java.util.Collection;

/**
 * A paging source that holds the first offset records apart. Pages start after those records.
 */
public interface OffsetPageDataSource<T> extends PageDataSource<T> {

	/**
	 * Description: 是否存在偏移量
	 * 
	 */
	boolean isOffset();

	/**
	 * Description: 获取偏移量
	 * 
	 */
	int getOffset();

	/**
	 * Description: 设置偏移量
	 * 
	 */
	void setOffset(int offset);

	/**
	 * Description: 获取不能分页的偏移数据
	 * 
	 */
	Collection<T> getOffsetData();
}
