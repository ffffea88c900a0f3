/*
 * Holds the inputs and the result of one data source run as plain bean properties with no logic;
 * callers fill in the inputs and read returnCode and returnMsg back.
 */
package com.belvalin.wsscclib.simplereport.datasource;

import java.util.Date;

/**
 * Input of a data source run (record, period type, area, period start and end) and its output
 * (return code, 0 = success, and message).
 */
public class DataSourceParameter {
	private String recordId;
	private String qblx;
	private String area;
	private Date startDate;
	private Date endDate;
	/**
	 * A new object starts at 0, which reads as success until something sets another code.
	 */
	private int returnCode;
	private String returnMsg;

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getQblx() {
		return qblx;
	}

	public void setQblx(String qblx) {
		this.qblx = qblx;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public int getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(int returnCode) {
		this.returnCode = returnCode;
	}

	public String getReturnMsg() {
		return returnMsg;
	}

	public void setReturnMsg(String returnMsg) {
		this.returnMsg = returnMsg;
	}
}
