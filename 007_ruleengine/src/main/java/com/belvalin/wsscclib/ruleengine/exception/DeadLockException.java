/*
 * Carries a message from the caller and extends RuleException like the other rule errors.
 */
package com.belvalin.wsscclib.ruleengine.exception;

/**
 * 死锁异常
 * 依赖规则之间形成了回路，规则不能被计算
 * 
 */
public class DeadLockException extends RuleException {

	public DeadLockException(String message) {
		super(message);
	}

}
