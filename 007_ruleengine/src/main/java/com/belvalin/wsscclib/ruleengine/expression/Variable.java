/*
 * Mutable name and value pair; value stays null until setValue, so an unfilled variable reads as
 * null.
 */
package com.belvalin.wsscclib.ruleengine.expression;

/**
 * 表达式中的变量，名称为引用的规则编号，值在运算时填入
 */
public class Variable {
	private String name;
	private Object value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
