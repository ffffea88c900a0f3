package com.belvalin.wsscclib.simplereport.definition.bo;

import com.belvalin.framework.core5.model.bo.BaseBO;

/**
 * Report system of one year; the year is its key.
 */
public class BbSystem extends BaseBO<String> {

	// 年份
	private String year;
	// 名称
	private String name;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getEntityId() {
		return getYear();
	}
}
