/*
 * Report definition business object keyed by a string id. It holds codes, names and descriptive
 * text, operator id, name and time, and a list of years. The id doubles as the entity id that the
 * base class asks for, and the year list is also exposed as comma-joined text.
 */
package com.belvalin.wsscclib.simplereport.definition.bo;

import com.belvalin.framework.core5.model.bo.BaseBO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BbDefinition extends BaseBO<String> {

	private String id;
	private String year;
	private String bh;
	private String cbh;
	private String bm;
	private String ywlx;
	private String tjfw;
	private String bsdx;
	private String tbdw;
	private String tbsm;
	private String bz;

	/**
	 * Starts as an empty list, so getYears gives an empty string rather than null until the list
	 * is replaced; setting it to null makes getYears return null.
	 */
	private List yearList = new ArrayList();
	
	
	private String operatorid;
	
	private String operatorname;

	private Date operatetime;
	

	public String getId() {
		return id;
	}

	/**
	 * Protected: only subclasses and code in this package can change the id.
	 */
	protected void setId(String bbid) {
		this.id = bbid;
	}

	public String getYear() {
		return this.year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getCbh() {
		return this.cbh;
	}

	public void setCbh(String cbh) {
		this.cbh = cbh;
	}

	public String getBm() {
		return this.bm;
	}

	public void setBm(String bm) {
		this.bm = bm;
	}

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlxId) {
		this.ywlx = ywlxId;
	}

	public String getTjfw() {
		return this.tjfw;
	}

	public void setTjfw(String tjfw) {
		this.tjfw = tjfw;
	}

	public String getBsdx() {
		return this.bsdx;
	}

	public void setBsdx(String bsdx) {
		this.bsdx = bsdx;
	}

	public String getTbdw() {
		return this.tbdw;
	}

	public void setTbdw(String tbdw) {
		this.tbdw = tbdw;
	}

	public String getTbsm() {
		return this.tbsm;
	}

	public void setTbsm(String tbsm) {
		this.tbsm = tbsm;
	}

	public String getBz() {
		return this.bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public List getYearList() {
		return yearList;
	}

	public void setYearList(List yearList) {
		this.yearList = yearList;
	}

	public String getYears() {
		// Joins each element's string form with commas and no spaces: a list of "A" and "B" gives
		// "A,B".
		return StringUtils.join(getYearList(), ",");
	}

	public Date getOperatetime() {
		return operatetime;
	}

	public void setOperatetime(Date operatetime) {
		this.operatetime = operatetime;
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

	/**
	 * This is the same string id, so an unset id gives null here.
	 */
	@Override
	public String getEntityId() {
		return getId();
	}
}
