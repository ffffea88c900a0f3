/*
 * Plain holder of three optional criteria for a task query, with no logic of its own.
 */
package com.belvalin.wsscclib.simplereport.storage.query;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.pagequery.Filters;

import java.util.Date;

/**
 * Criteria for BbTaskQuery; a null or empty field means no restriction on that property.
 */
public class BbTaskQueryFilters implements Filters, ValueObject {
	private String status;
	/**
	 * The two bounds are independent: leaving one null keeps that end of the range open.
	 */
	private Date createTimeFrom;
	private Date createTimeTo;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public Date getCreateTimeFrom() {
		return createTimeFrom;
	}
	public void setCreateTimeFrom(Date createTimeFrom) {
		this.createTimeFrom = createTimeFrom;
	}
	public Date getCreateTimeTo() {
		return createTimeTo;
	}
	public void setCreateTimeTo(Date createTimeTo) {
		this.createTimeTo = createTimeTo;
	}
}
