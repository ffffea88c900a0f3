/*
 * Base type for the rule errors here. Each constructor passes its arguments unchanged to
 * FrameworkException, including the forms that take a type string beside the message.
 */
package com.belvalin.wsscclib.ruleengine.exception;

import com.belvalin.framework.core.exception.FrameworkException;

public class RuleException extends FrameworkException {

	public RuleException() {
		super();
	}

	public RuleException(String type, String msg, Throwable ex) {
		super(type, msg, ex);
	}

	public RuleException(String type, String msg) {
		super(type, msg);
	}

	public RuleException(String msg, Throwable ex) {
		super(msg, ex);
	}

	public RuleException(String msg) {
		super(msg);
	}

	public RuleException(Throwable ex) {
		super(ex);
	}

}
