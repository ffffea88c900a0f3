/*
 * Keys for the session attributes holding the operator, its id and its name.
 */
package com.belvalin.wsscclib.simplereport.web;

/**
 * 1.通常应该用来规定所需会话属性的标识,以方便统一管理<br/>
 * 2.不同应用的不同实现
 */
public interface SessionConstants {

	public static final String OPERATOR_ID = "operator.id";
	public static final String OPERATOR_NAME = "operator.name";
	
	public static final String OPERATOR = "operator";
}
