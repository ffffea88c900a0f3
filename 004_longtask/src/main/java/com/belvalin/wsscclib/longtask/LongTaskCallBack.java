/*
 * Runs the work of one long task; LongTaskUtils calls it on a new thread and completes the task
 * based on how it returns.
 */
package com.belvalin.wsscclib.longtask;

/**
 *   执行具体task方法，需要用户实现
 */
public interface LongTaskCallBack {
    public void executeTask(long taskId);
}
