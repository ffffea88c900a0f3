/*
 * Signals a malformed rule expression, such as a procedure call with no closing parenthesis.
 */
package com.belvalin.wsscclib.ruleengine.exception;

/**
 * 运算规则语法错误
 * 
 */
public class BadRuleGrammarException extends RuleException {

	public BadRuleGrammarException(String msg) {
		super(msg);
	}
	
	public BadRuleGrammarException(String msg, Throwable ex) {
		super(msg,ex);
	}

}
