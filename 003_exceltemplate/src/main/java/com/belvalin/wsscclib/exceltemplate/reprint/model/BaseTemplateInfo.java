/*
 * JPA superclass mapping template records: the code is both the CODE primary key column and the
 * entity id, alongside name, catalog and status columns that subclasses inherit.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.model;

import com.belvalin.framework.core5.model.bo.BaseBO;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Shared mapping for template rows: a template is known by its code.
 */
@MappedSuperclass
public class BaseTemplateInfo extends BaseBO<String> {
	private String code;
	private String name;
	private String catalog;
	private Boolean status;

	@Override
	@Transient
	public String getEntityId() {
		return code;
	}

	@Id
	@Column(name = "CODE")
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	@Column(name = "NAME")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Column(name = "CATALOG")
	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	@Column(name = "STATUS")
	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}
}
