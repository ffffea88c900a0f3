/*
 * Plain business object holding a long id and six string fields, one of them a report id, read and
 * written only through getters and setters. There is no logic or validation.
 */
package com.belvalin.wsscclib.simplereport.definition.bo;

import com.belvalin.framework.core.bo.AbstractBaseBO;

public class BbBbqb extends AbstractBaseBO {

	// 标识
	private long id;
	// 区块类型
	private String qblx;
	// 表示时间
	private String bssj;
	// 标识时间间隔
	private String bbjb;
	// 跨时间
	private String startWrap;
	// 跨时间
	private String endWrap;
	// 正式表id
	private String bbid;

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	public String getQblx() {
		return qblx;
	}

	public void setQblx(String bbqbId) {
		this.qblx = bbqbId;
	}

	public String getBssj() {
		return bssj;
	}

	public void setBssj(String bssj) {
		this.bssj = bssj;
	}

	public String getBbjb() {
		return bbjb;
	}

	public void setBbjb(String bbjbId) {
		this.bbjb = bbjbId;
	}

	/**
	 * The id is a primitive long, so an unset id reads as 0.
	 */
	public long getId() {
		return this.id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getEndWrap() {
		return endWrap;
	}

	public void setEndWrap(String endWrap) {
		this.endWrap = endWrap;
	}

	public String getStartWrap() {
		return startWrap;
	}

	public void setStartWrap(String startWrap) {
		this.startWrap = startWrap;
	}
}
