/*
 * Keeps one business action name per thread: startSequence overwrites any earlier one, logging it
 * at debug level, and completeSequence removes the thread's entry. Calling completeSequence with
 * nothing set only removes an absent entry, so repeated calls do nothing.
 */
package com.belvalin.wsscclib.rollback;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 业务回滚序列：一次审批操作(业务动作)在当前线程内开启一个序列，操作结束时完成。
 * 开启时已有未完成的序列(上次操作出错，未到结束事件)则替换之；没有序列时完成不做任何事。
 */
public class RollbackUtils {

	private static final Log log = LogFactory.getLog(RollbackUtils.class);

	private static final ThreadLocal<String> sequence = new ThreadLocal<String>();

	public static void startSequence(String businessAction) {
		if (sequence.get() != null && log.isDebugEnabled()) {
			log.debug(String.format("替换未完成的回滚序列:%s", sequence.get()));
		}
		sequence.set(businessAction);
	}

	public static void completeSequence() {
		if (sequence.get() != null && log.isDebugEnabled()) {
			log.debug(String.format("完成回滚序列:%s", sequence.get()));
		}
		sequence.remove();
	}
}
