/*
 * Scans an expression for bracketed variable names. Each name is recorded as a Variable in order
 * of appearance, and each bracketed span is replaced by the placeholder's marker. Text outside
 * brackets is copied unchanged, so the list order matches the order of the markers.
 */
package com.belvalin.wsscclib.ruleengine.expression.impl;

import com.belvalin.wsscclib.ruleengine.expression.Expression;
import com.belvalin.wsscclib.ruleengine.expression.ExpressionParser;
import com.belvalin.wsscclib.ruleengine.expression.ParseException;
import com.belvalin.wsscclib.ruleengine.expression.PlaceHoder;
import com.belvalin.wsscclib.ruleengine.expression.Variable;

public class ExpressionParserImpl implements ExpressionParser {
	
	private static final String START = "[";
	private static final String END = "]";
	
	public Expression parse(String expression, PlaceHoder placehoder) throws ParseException {
		Expression result = new Expression();
		StringBuffer buffer = new StringBuffer();
		int startPos,endPos=-1;
		// endPos starts at -1, so the first search begins at 0. For "[a]+[b]*2" the variables are
		// "a" and "b", the text becomes marker "+" marker, and "*2" is appended after the loop.
		while((startPos = expression.indexOf(START,endPos + 1)) >= 0) {
			buffer.append(expression.substring(endPos + 1,startPos));
			endPos = expression.indexOf(END,startPos + 1);
			// indexOf starts at startPos + 1 and so never returns 0; this only catches a missing
			// ']', as in "[a+1".
			if (endPos <= 0) {
				throw new ParseException("表达式变量没有关闭");
			}
			Variable variable = new Variable();
			variable.setName(expression.substring(startPos + 1,endPos));
			buffer.append(placehoder.getPlaceHoder(variable.getName()));
			result.addVariable(variable);
		}
		buffer.append(expression.substring(endPos + 1));
		result.setExpression(buffer.toString());
		return result;
	}

}
