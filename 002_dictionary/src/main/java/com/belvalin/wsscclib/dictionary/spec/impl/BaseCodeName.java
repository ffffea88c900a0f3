package com.belvalin.wsscclib.dictionary.spec.impl;

import com.belvalin.wsscclib.dictionary.spec.CodeName;

import java.io.Serializable;

/**
 * Plain code and name pair, the base of the dictionary entries and search criteria.
 */
public class BaseCodeName implements CodeName, Serializable {

	private static final long serialVersionUID = 1L;
	private String code;
	private String name;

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
}
