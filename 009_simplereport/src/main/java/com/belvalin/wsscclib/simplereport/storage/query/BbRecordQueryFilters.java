/*
 * A bean of optional record search criteria that BbRecordQuery reads. Strings left null or empty
 * and null Dates or Booleans add no clause.
 */
package com.belvalin.wsscclib.simplereport.storage.query;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.pagequery.Filters;

import java.util.Date;

public class BbRecordQueryFilters implements Filters,ValueObject {
	private String bbid;
	private String bblx;
	/**
	 * Compared with the record's own year property.
	 */
	private String bbyear;
	/**
	 * Compared with the year of the linked bbDefinition, not the record's year.
	 */
	private String year;
	private String qblx;
	/**
	 * Matched as a prefix, not as an exact value.
	 */
	private String bbqh;
	private String operatorId;
	/**
	 * Used as an inclusive lower bound on operatetime.
	 */
	private Date operateTimeFrom;
	/**
	 * Covers the whole day, because the query compares with a strict less-than against this date
	 * plus one day.
	 */
	private Date operateTimeTo;
	/**
	 * Kept as a Boolean so that null can mean no filter on builded.
	 */
	private Boolean builded;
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
	
	
}
