package com.belvalin.wsscclib.ruleengine.expression;

/**
 * 变量类型
 * 
 */
public enum VariableType {
	/**
	 * 标识引用
	 */
	REFERENCE
	
}
