/*
 * Marks expression parse failures as a RuleException subtype carrying only a message.
 */
package com.belvalin.wsscclib.ruleengine.expression;

import com.belvalin.wsscclib.ruleengine.exception.RuleException;

/**
 * 表达式解析错误
 */
public class ParseException extends RuleException {

	public ParseException(String msg) {
		super(msg);
	}

}
