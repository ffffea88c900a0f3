/*
 * Maps the columns shared by stored result rows: a sequence-generated ID, the code of the template
 * that produced the row, a creation timestamp and nine free string link columns. As a mapped
 * superclass it has no table of its own; an entity subclass supplies it. JPA reads the mappings
 * from the getters because the annotations sit on them rather than on the fields.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.model;

import com.belvalin.framework.core5.model.bo.BaseBO;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

@MappedSuperclass
public class BaseResultInfo extends BaseBO<Long> {
	/**
	 * Primitive long, so an unsaved instance reports 0 rather than null from both getId and
	 * getEntityId.
	 */
	private long id;
	private String templateCode;
	private Date createTime;
	/**
	 * Nine generic string columns, LINKPROPERTY1 to LINKPROPERTY9, whose meaning is set by whoever
	 * writes the row; ResultInfoQuery can filter on each of them.
	 */
	private String linkProperty1;
	private String linkProperty2;
	private String linkProperty3;
	private String linkProperty4;
	private String linkProperty5;
	private String linkProperty6;
	private String linkProperty7;
	private String linkProperty8;
	private String linkProperty9;
	
	/**
	 * Transient so the persistence mapping ignores this accessor; it boxes the same id that getId
	 * maps, giving the Long identifier type declared by BaseBO<Long>.
	 */
	@Override
	@Transient
	public Long getEntityId() {
		return id;
	}
	
	/**
	 * The ID value is drawn from the SEQ_ET_EXCEL_RESULT database sequence through the generator
	 * named SEQUENCE, so it is assigned when the row is first persisted.
	 */
	@Id
	@Column(name = "ID")
	@GeneratedValue(generator = "SEQUENCE")
	@SequenceGenerator(name = "SEQUENCE", sequenceName = "SEQ_ET_EXCEL_RESULT")
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	@Column(name = "CODE")
	public String getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	/**
	 * Stored as a full timestamp with date and time of day, which the createTime range bounds in
	 * ResultInfoQuery compare against.
	 */
	@Column(name = "CTIME")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@Column(name = "LINKPROPERTY1")
	public String getLinkProperty1() {
		return linkProperty1;
	}

	public void setLinkProperty1(String linkProperty1) {
		this.linkProperty1 = linkProperty1;
	}

	@Column(name = "LINKPROPERTY2")
	public String getLinkProperty2() {
		return linkProperty2;
	}

	public void setLinkProperty2(String linkProperty2) {
		this.linkProperty2 = linkProperty2;
	}

	@Column(name = "LINKPROPERTY3")
	public String getLinkProperty3() {
		return linkProperty3;
	}

	public void setLinkProperty3(String linkProperty3) {
		this.linkProperty3 = linkProperty3;
	}
	
	@Column(name = "LINKPROPERTY4")
	public String getLinkProperty4() {
		return linkProperty4;
	}

	public void setLinkProperty4(String linkProperty4) {
		this.linkProperty4 = linkProperty4;
	}

	@Column(name = "LINKPROPERTY5")
	public String getLinkProperty5() {
		return linkProperty5;
	}

	public void setLinkProperty5(String linkProperty5) {
		this.linkProperty5 = linkProperty5;
	}
	
	@Column(name = "LINKPROPERTY6")
	public String getLinkProperty6() {
		return linkProperty6;
	}

	public void setLinkProperty6(String linkProperty6) {
		this.linkProperty6 = linkProperty6;
	}

	@Column(name = "LINKPROPERTY7")
	public String getLinkProperty7() {
		return linkProperty7;
	}

	public void setLinkProperty7(String linkProperty7) {
		this.linkProperty7 = linkProperty7;
	}
	
	@Column(name = "LINKPROPERTY8")
	public String getLinkProperty8() {
		return linkProperty8;
	}

	public void setLinkProperty8(String linkProperty8) {
		this.linkProperty8 = linkProperty8;
	}

	@Column(name = "LINKPROPERTY9")
	public String getLinkProperty9() {
		return linkProperty9;
	}

	public void setLinkProperty9(String linkProperty9) {
		this.linkProperty9 = linkProperty9;
	}

}
