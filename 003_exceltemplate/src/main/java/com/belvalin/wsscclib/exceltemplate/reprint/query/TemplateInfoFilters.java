/*
 * Holds criteria for searching templates by code, name, catalog and status, with a match mode for
 * each string. The defaults make code and catalog match by suffix, name match anywhere, and status
 * TRUE.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.query;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.pagequery.Filters;

public class TemplateInfoFilters implements Filters, ValueObject {
	private String code;
	private String name;
	private String catalog;
	private Boolean status=Boolean.TRUE;
	/**
	 * END means a search for 01 becomes %01, matching codes that end with it.
	 */
	private FilterMatchMode mmCode=FilterMatchMode.END;
	private FilterMatchMode mmName=FilterMatchMode.ANYWHERE;
	private FilterMatchMode mmCatalog=FilterMatchMode.END;
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getCatalog() {
		return catalog;
	}
	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}
	public FilterMatchMode getMmCode() {
		return mmCode;
	}
	public FilterMatchMode getMmName() {
		return mmName;
	}
	public FilterMatchMode getMmCatalog() {
		return mmCatalog;
	}

	
	/**
	 * Takes a FilterMatchMode constant name such as EXACT; an unknown name throws
	 * IllegalArgumentException and null throws NullPointerException, leaving the current mode in
	 * place.
	 */
	public void setMmCode(String mmCode) {
		if (FilterMatchMode.valueOf(mmCode) != null) {
			this.mmCode = FilterMatchMode.valueOf(mmCode);
		}
	}
	
	public void setMmName(String mmName) {
		if (FilterMatchMode.valueOf(mmName) != null) {
			this.mmName = FilterMatchMode.valueOf(mmName);
		}
	}
	public void setMmCatalog(String mmCatalog) {
		if (FilterMatchMode.valueOf(mmCatalog) != null) {
			this.mmCatalog = FilterMatchMode.valueOf(mmCatalog);
		}
	}
    public Boolean getStatus() {
		return status;
	}
	public void setStatus(Boolean status) {
		this.status = status;
	}

	

}
