/*
 * Holds the common filter values of instance queries as plain properties and hands them to the
 * page-query layer through the Filters interface.
 */
package com.belvalin.wsscclib.simpleapprove.approve.query;

import com.belvalin.wsscclib.pagequery.Filters;

import java.util.Date;

/**
 * 审批实例查询的公共条件：对象标识、流程编码、状态和创建日期区间(date1..date2)。
 */
public class BaseQueryDTO implements Filters {

	private String objectid;

	private String code;

	/**
	 * Integer rather than int, so an unset status can stay null and remains distinct from status
	 * 0.
	 */
	private Integer status;

	private Date date1;

	private Date date2;

	public String getObjectid() {
		return objectid;
	}

	public void setObjectid(String objectid) {
		this.objectid = objectid;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Date getDate1() {
		return date1;
	}

	public void setDate1(Date date1) {
		this.date1 = date1;
	}

	public Date getDate2() {
		return date2;
	}

	public void setDate2(Date date2) {
		this.date2 = date2;
	}
}
