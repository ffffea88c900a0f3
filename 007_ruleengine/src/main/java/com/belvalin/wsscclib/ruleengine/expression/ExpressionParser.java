/*
 * Contract for turning expression text into an Expression, with each variable marked by the given
 * PlaceHoder.
 */
package com.belvalin.wsscclib.ruleengine.expression;

/**
 * 表达式解析器
 * 
 */
public interface ExpressionParser {
	Expression parse(String expression,PlaceHoder placehoder) throws ParseException;
}
