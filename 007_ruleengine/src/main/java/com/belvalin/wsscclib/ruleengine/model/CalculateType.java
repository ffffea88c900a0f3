/*
 * Lists the ways a rule value can be computed. Each constant carries a string code, returned by
 * getValue, running from "001" to "007" in declaration order.
 */
package com.belvalin.wsscclib.ruleengine.model;

import com.belvalin.wsscclib.ruleengine.support.ValueableEnum;

public enum CalculateType implements ValueableEnum<String>{
	/**
	 * 常量
	 */
	CONSTANT("001"),
	/**
	 * 算术运算
	 */
	ARITHMETIC("002"),
	/**
	 * 系统回调
	 */
	JAVA_CALLBACK("003"),
	/**
	 * 来自参数
	 */
	PARAMETER("004"),
	/**
	 * SQL
	 */
	SQL("005"),
	/**
	 * 比较
	 */
	COMPARE("006"),
	/**
	 * 存储过程
	 */
	STORE_PROCEDURE("007");
	private String value;
	private CalculateType(String value) {
		this.value = value;
	}
	public String getValue() {
		return value;
	}
}
