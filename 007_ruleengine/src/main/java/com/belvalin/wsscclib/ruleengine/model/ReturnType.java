/*
 * Each constant carries a fixed three-digit code, returned by getValue as its ValueableEnum value,
 * for example NUMBER gives 001.
 */
package com.belvalin.wsscclib.ruleengine.model;

import com.belvalin.wsscclib.ruleengine.support.ValueableEnum;

/**
 * 返回类型，规则结果按返回类型分组
 */
public enum ReturnType implements ValueableEnum<String>{
	/**
	 * 数值
	 */
	NUMBER("001"),
	/**
	 * 字符
	 */
	STRING("002"),
	/**
	 * 布尔
	 */
	BOOLEAN("003");
	private String value;
	private ReturnType(String value) {
		this.value = value;
	}
	public String getValue() {
		return value;
	}
}
