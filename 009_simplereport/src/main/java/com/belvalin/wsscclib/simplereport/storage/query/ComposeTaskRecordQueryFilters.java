/*
 * A bean of optional criteria that joins the record search fields of BbRecordQueryFilters with the
 * status and createTime fields read by BbTaskQuery. Unlike BbRecordQueryFilters, it implements
 * only Filters and not ValueObject. It carries plain getters and setters with no checks, so any
 * field can be null.
 */
package com.belvalin.wsscclib.simplereport.storage.query;

import com.belvalin.wsscclib.pagequery.Filters;

import java.util.Date;

public class ComposeTaskRecordQueryFilters implements Filters{
	private String bbid;
	private String bblx;
	/**
	 * Holds the same bbyear as in BbRecordQueryFilters, a separate field from year.
	 */
	private String bbyear;
	/**
	 * A separate field from bbyear. In BbRecordQuery, the matching field filters the definition's
	 * year.
	 */
	private String year;
	private String qblx;
	private String bbqh;
	private String operatorId;
	/**
	 * Pairs with operateTimeTo to give an operatetime range.
	 */
	private Date operateTimeFrom;
	/**
	 * No conversion happens here. Any day-end widening belongs to the query that reads this field.
	 */
	private Date operateTimeTo;
	/**
	 * A Boolean, so null can stand apart from true and false.
	 */
	private Boolean builded;
	/**
	 * Holds the same status field that BbTaskQuery matches exactly.
	 */
	private String status;
	/**
	 * The createTime lower bound, as read by BbTaskQuery.
	 */
	private Date createTimeFrom;
	/**
	 * The createTime upper bound. BbTaskQuery shifts it with wrapDate before comparing.
	 */
	private Date createTimeTo;
	public String getBbid() {
		return bbid;
	}
	public void setBbid(String bbid) {
		this.bbid = bbid;
	}
	public String getBblx() {
		return bblx;
	}
	public void setBblx(String bblx) {
		this.bblx = bblx;
	}
	public String getBbyear() {
		return bbyear;
	}
	public void setBbyear(String bbyear) {
		this.bbyear = bbyear;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public String getQblx() {
		return qblx;
	}
	public void setQblx(String qblx) {
		this.qblx = qblx;
	}
	public String getBbqh() {
		return bbqh;
	}
	public void setBbqh(String bbqh) {
		this.bbqh = bbqh;
	}
	public String getOperatorId() {
		return operatorId;
	}
	public void setOperatorId(String operatorId) {
		this.operatorId = operatorId;
	}
	public Date getOperateTimeFrom() {
		return operateTimeFrom;
	}
	public void setOperateTimeFrom(Date operateTimeFrom) {
		this.operateTimeFrom = operateTimeFrom;
	}
	public Date getOperateTimeTo() {
		return operateTimeTo;
	}
	public void setOperateTimeTo(Date operateTimeTo) {
		this.operateTimeTo = operateTimeTo;
	}
	public Boolean getBuilded() {
		return builded;
	}
	public void setBuilded(Boolean builded) {
		this.builded = builded;
	}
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
