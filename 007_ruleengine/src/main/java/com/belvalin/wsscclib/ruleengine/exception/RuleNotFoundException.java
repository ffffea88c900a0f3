/*
 * Signals a lookup of a rule id that has no matching rule; the id goes into the message.
 */
package com.belvalin.wsscclib.ruleengine.exception;

public class RuleNotFoundException extends RuleException {

	public RuleNotFoundException(String ruleId) {
		super("不存在和规则编号" + ruleId + "对应的规则");
	}

}
