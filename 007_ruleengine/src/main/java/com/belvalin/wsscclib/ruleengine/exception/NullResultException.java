/*
 * Signals that the rule with the given id evaluated to null; the id goes into the message.
 */
package com.belvalin.wsscclib.ruleengine.exception;

public class NullResultException extends RuleException {

	public NullResultException(String ruleId) {
		super("规则" + ruleId + "运算结果为NULL");
	}

}
