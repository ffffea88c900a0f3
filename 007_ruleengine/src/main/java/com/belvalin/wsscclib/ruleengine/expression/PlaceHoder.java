/*
 * Contract for marking variables in expression text and later putting their values back in list
 * order.
 */
package com.belvalin.wsscclib.ruleengine.expression;

import java.util.List;

/**
 * 占位符接口
 * 
 */
public interface PlaceHoder {
	String getPlaceHoder(String variableName);
	String replace(String expression,List<Variable> variables);
}
