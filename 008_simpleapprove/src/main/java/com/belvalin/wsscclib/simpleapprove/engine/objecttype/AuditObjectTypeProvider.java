/*
 * Contract for one audit object type: a type key, two page addresses, loading by id, and paged
 * querying.
 */
package com.belvalin.wsscclib.simpleapprove.engine.objecttype;

import com.belvalin.framework.core.bo.Page;

/**
 * 审核对象类型抽象
 *
 */
public interface AuditObjectTypeProvider {

	String getType();

	/**
	 * 查询页面地址
	 *
	 * @return
	 */
	String getQueryPage();

	/**
	 * 详情页面地址
	 *
	 * @return
	 */
	String getViewPage();

	AuditObjectInfo load(String objectId);

	void query(Page page, String query);
}
