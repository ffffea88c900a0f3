/*
 * Persistent task bean holding plain properties, with the record it builds kept as a BbRecord
 * reference rather than an id; no setter contains logic.
 */
package com.belvalin.wsscclib.simplereport.storage.bo;

import com.belvalin.framework.core.bo.AbstractBaseBO;

import java.util.Date;

/**
 * A task that builds a record from its data source. Status "0" created, "2" run.
 */
public class BbTask extends AbstractBaseBO {

	private long id;
	private BbRecord bbRecord;
	/**
	 * Holds the codes from the class comment as strings, so checks must compare text, not numbers.
	 */
	private String status;
	private String operatorid;
	private String operatorname;
	/**
	 * Set by the caller; nothing here fills it in.
	 */
	private Date createTime;

	public long getId() {
		return id;
	}

	/**
	 * Package-private, so code outside this package can read the id but not assign it.
	 */
	void setId(long id) {
		this.id = id;
	}

	public BbRecord getBbRecord() {
		return bbRecord;
	}

	public void setBbRecord(BbRecord bbRecord) {
		this.bbRecord = bbRecord;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOperatorid() {
		return operatorid;
	}

	public void setOperatorid(String operatorid) {
		this.operatorid = operatorid;
	}

	public String getOperatorname() {
		return operatorname;
	}

	public void setOperatorname(String operatorname) {
		this.operatorname = operatorname;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
