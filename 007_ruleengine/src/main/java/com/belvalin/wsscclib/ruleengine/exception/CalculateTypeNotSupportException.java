/*
 * Signals a calculation type the engine cannot handle; the given type name is put into the
 * message.
 */
package com.belvalin.wsscclib.ruleengine.exception;

/**
 * 计算类型不支持
 * 
 */
public class CalculateTypeNotSupportException extends RuleException {

	public CalculateTypeNotSupportException(String calculateType) {
		super("不支持" + calculateType + "计算类型");
	}

}
