/*
 * Links a parent item id and a child item id of one report into a group with its own long id.
 * There is nothing beyond getters and setters.
 */
package com.belvalin.wsscclib.simplereport.definition.bo;

import com.belvalin.framework.core.bo.AbstractBaseBO;

public class BbXaxisGroup extends AbstractBaseBO {

	// 汇总组
	private long id;
	// 组内父项
	private long parentItemid;
	// 组内子项
	private long childItemid;

	// 报表id
	private String bbid;

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	public long getId() {
		return this.id;
	}

	/**
	 * Package-private, so only code in this package can assign the group id.
	 */
	void setId(long groupid) {
		this.id = groupid;
	}

	public long getParentItemid() {
		return this.parentItemid;
	}

	public void setParentItemid(long parentItemid) {
		this.parentItemid = parentItemid;
	}

	public long getChildItemid() {
		return this.childItemid;
	}

	public void setChildItemid(long childItemid) {
		this.childItemid = childItemid;
	}
}
