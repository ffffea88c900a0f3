/*
 * Pairs a numeric code, fixed at construction and read through getCode, with the RuleException
 * message.
 */
package com.belvalin.wsscclib.ruleengine.exception;

/**
 * 数据库过程返回的错误，code为过程返回的错误代码
 */
public class NativeRuleException extends RuleException {

	private final int code;

	public NativeRuleException(int code, String message) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}

}
