/*
 * Contract for a stored-procedure result: a settable task id, a result code and an error message.
 */
package com.belvalin.wsscclib.longtask;

/**
 * 长任务接口返回数据结构
 */
public interface AbstractLongTaskSpDTO {
    long getTaskId();
    void setTaskId(long taskId);
    int getResult();
    String getErrorMessage();
}
