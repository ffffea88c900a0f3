package com.belvalin.wsscclib.simplereport.definition.bo;

import com.belvalin.framework.core.bo.AbstractBaseBO;

/**
 * 纵轴定义: one logical row of a report. A dynamic row may hold any number of real rows. Rows are
 * ordered by id.
 */
public class BbYaxisDefinition extends AbstractBaseBO {

	// 标识
	private long id;
	// 行名称
	private String name;
	// 是否动态行
	private boolean dynamic;

	// 报表id
	private String bbid;

	public long getId() {
		return this.id;
	}

	void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isDynamic() {
		return dynamic;
	}

	public void setDynamic(boolean dynamic) {
		this.dynamic = dynamic;
	}

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}
}
