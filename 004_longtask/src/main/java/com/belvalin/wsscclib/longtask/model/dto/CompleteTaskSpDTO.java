/*
 * Argument bean for the stored procedure that completes a task. The SpIn fields task id, result
 * and failed reason are inputs 1 to 3, and the SpOut fields result and error message receive
 * outputs 4 and 5.
 */
package com.belvalin.wsscclib.longtask.model.dto;

import com.belvalin.framework.core5.storeprocedure.annotation.SpIn;
import com.belvalin.framework.core5.storeprocedure.annotation.SpOut;
import com.belvalin.framework.core5.storeprocedure.bean.SpSupportBean;

/**
 * 完成长任务参数
 */
public class CompleteTaskSpDTO implements SpSupportBean {
    /**
     * The order values are positions in the procedure call. Changing one shifts every argument
     * after it.
     */
    @SpIn(order = 1)
    private long taskId;

    @SpIn(order = 2)
    private int taskResult;

    @SpIn(order = 3)
    private String failedReason;

    @SpOut(order = 4)
    private int result;

    @SpOut(order = 5)
    private String errorMessage;

    /**
     * Leaves every field at its Java default (0 or null).
     */
    public CompleteTaskSpDTO() {
    }

    /**
     * Sets only the inputs. result stays 0 and errorMessage stays null until outputs are written.
     */
    public CompleteTaskSpDTO(long taskId, int taskResult, String failedReason) {
        this.taskId = taskId;
        this.taskResult = taskResult;
        this.failedReason = failedReason;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public int getTaskResult() {
        return taskResult;
    }

    public void setTaskResult(int taskResult) {
        this.taskResult = taskResult;
    }

    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
