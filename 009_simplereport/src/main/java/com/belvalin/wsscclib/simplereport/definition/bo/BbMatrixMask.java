package com.belvalin.wsscclib.simplereport.definition.bo;

import com.belvalin.framework.core.bo.AbstractBaseBO;

/**
 * Display mask of one matrix cell, given by its row (y item) and column (x item) ids. A non-empty
 * mask marks the cell as masked.
 */
public class BbMatrixMask extends AbstractBaseBO {

	// 标识
	private long id;
	// 纵轴项目id
	private long yaxisItemId;
	// 横轴项目id
	private long xaxisItemId;
	// 掩码
	private String mask;

	// 报表id
	private String bbid;

	public long getId() {
		return this.id;
	}

	void setId(long id) {
		this.id = id;
	}

	public long getYaxisItemId() {
		return yaxisItemId;
	}

	public void setYaxisItemId(long yaxisItemId) {
		this.yaxisItemId = yaxisItemId;
	}

	public long getXaxisItemId() {
		return xaxisItemId;
	}

	public void setXaxisItemId(long xaxisItemId) {
		this.xaxisItemId = xaxisItemId;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}
}
