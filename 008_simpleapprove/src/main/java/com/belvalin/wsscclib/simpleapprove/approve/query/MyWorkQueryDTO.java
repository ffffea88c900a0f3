/*
 * Carries the MyWorkQuery filters: the inherited fields, a required operator id matched against
 * asi.operatorid, and an optional zone matched exactly against ext1.
 */
package com.belvalin.wsscclib.simpleapprove.approve.query;

import com.belvalin.framework.core5.model.vo.ValueObject;

/**
 * 我审批过的
 *
 */
public class MyWorkQueryDTO extends BaseQueryDTO implements ValueObject {

	/**
	 * 操作人
	 */
	private String operatorid;

	/**
	 * 行政区划
	 */
	private String zone;

	public String getOperatorid() {
		return operatorid;
	}

	public void setOperatorid(String operatorid) {
		this.operatorid = operatorid;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}
}
