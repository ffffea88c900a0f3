package com.belvalin.wsscclib.ruleengine.expression.impl;

import com.belvalin.wsscclib.ruleengine.expression.PlaceHoder;
import com.belvalin.wsscclib.ruleengine.expression.Variable;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 基本占位符实现
 * 
 */
public class PlaceHoderImpl implements PlaceHoder {
	
	private static final String PLACEHODER = "\u0000";
	
	@Override
	public String getPlaceHoder(String variableName) {
		return PLACEHODER;
	}

	@Override
	public String replace(String expression, List<Variable> variables) {
		String[] parts = StringUtils.splitPreserveAllTokens(expression, PLACEHODER);
		StringBuffer buffer = new StringBuffer(parts[0]);
		for (int i = 1 ; i < parts.length ; i++) {
			buffer.append(variables.get(i - 1).getValue()).append(parts[i]);
		}
		return buffer.toString();
	}

}
