/*
 * Entity for one report record. It holds its BbDefinition, year, period code bbqh and a set of
 * string fields that are stored exactly as given, plus a build flag and operator audit fields.
 * Only code in this package can assign the id, since its setter is package-private; getEntityId
 * returns that id. Two derived getters serve localized display: getBbqhname resolves bbqh through
 * BbqbUtils, and getBcrqcn formats bcrq with Chinese year, month and day markers.
 */
package com.belvalin.wsscclib.simplereport.storage.bo;

import com.belvalin.framework.core5.model.bo.BaseBO;
import com.belvalin.wsscclib.simplereport.bbqb.BbqbUtils;
import com.belvalin.wsscclib.simplereport.definition.bo.BbDefinition;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BbRecord extends BaseBO<String>  {
	
	private String id;
	private BbDefinition bbDefinition;
	/**
	 * A boolean despite its name; it is read through getDatasrcId rather than an is-prefixed
	 * getter.
	 */
	private boolean datasrcId;
	private String collectType;
	private String year;
	private String bbqh;
	private String qblx;
	private String bbjb;
	private String tbdw;
	private String dwfzrqz;
	private String cfzrqz;
	private String zbrqz;
	private Date bcrq;
	private String area;
	/**
	 * A new record starts with "1" until setBblx replaces it.
	 */
	private String bblx = "1";
	private boolean builded;// 是否已建表
	private String operatorid;// 操作员id
	private String operatorname;// 操作员名称
	private Date operatetime;// 操作时间.

	public String getId() {
		return this.id;
	}

	/**
	 * Package-private: callers outside this package cannot change the key.
	 */
	void setId(String recid) {
		this.id = recid;
	}

	public BbDefinition getBbDefinition() {
		return bbDefinition;
	}

	public void setBbDefinition(BbDefinition bbDefinition) {
		this.bbDefinition = bbDefinition;
	}

	public boolean getDatasrcId() {
		return this.datasrcId;
	}

	public void setDatasrcId(boolean datasrcId) {
		this.datasrcId = datasrcId;
	}

	public String getCollectType() {
		return this.collectType;
	}

	/**
	 * Parameter names here and in several setters below (bbqbId, bbjbId, areaId, bblxId) differ
	 * from the field names. Each setter stores its argument unchanged.
	 */
	public void setCollectType(String hzlxId) {
		this.collectType = hzlxId;
	}

	public String getYear() {
		return this.year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getBbqh() {
		return this.bbqh;
	}

	public void setBbqh(String bbqh) {
		this.bbqh = bbqh;
	}

	public String getQblx() {
		return this.qblx;
	}

	public void setQblx(String bbqbId) {
		this.qblx = bbqbId;
	}

	public String getBbjb() {
		return this.bbjb;
	}

	public void setBbjb(String bbjbId) {
		this.bbjb = bbjbId;
	}

	public String getTbdw() {
		return tbdw;
	}

	public void setTbdw(String tbdw) {
		this.tbdw = tbdw;
	}

	public String getDwfzrqz() {
		return dwfzrqz;
	}

	public void setDwfzrqz(String dwfzrqz) {
		this.dwfzrqz = dwfzrqz;
	}

	public String getCfzrqz() {
		return this.cfzrqz;
	}

	public void setCfzrqz(String cfzrqz) {
		this.cfzrqz = cfzrqz;
	}

	public String getZbrqz() {
		return this.zbrqz;
	}

	public void setZbrqz(String zbrqz) {
		this.zbrqz = zbrqz;
	}

	public Date getBcrq() {
		return this.bcrq;
	}

	public void setBcrq(Date bcrq) {
		this.bcrq = bcrq;
	}

	public String getArea() {
		return this.area;
	}

	public void setArea(String areaId) {
		this.area = areaId;
	}

	public String getBblx() {
		return this.bblx;
	}

	public void setBblx(String bblxId) {
		this.bblx = bblxId;
	}

	public boolean isBuilded() {
		return builded;
	}

	public void setBuilded(boolean builded) {
		this.builded = builded;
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

	public Date getOperatetime() {
		return operatetime;
	}

	public void setOperatetime(Date operatetime) {
		this.operatetime = operatetime;
	}

	/**
	 * BaseBO receives the id string, which is null until setId runs.
	 */
	@Override
	public String getEntityId() {
		return getId();
	}

	/**
	 * 本地化使用.
	 * @return 报表期号名称.
	 */
	public String getBbqhname(){
		// Recomputed on every call from the current bbqh, so it always follows setBbqh.
		return BbqbUtils.getBbqhName(this.getBbqh());
	}
	/**
	 * 本地化使用.
	 * @return 本地化的报出日期名称.
	 */
	public String getBcrqcn(){
		// Returns null when bcrq is unset. Otherwise yyyy年MM月dd日 pads month and day to two digits.
		// A fresh SimpleDateFormat is built per call, so no formatter instance is shared between
		// threads.
		return null != this.getBcrq() ? new SimpleDateFormat("yyyy年MM月dd日").format(this.getBcrq()):null;
	}
}
