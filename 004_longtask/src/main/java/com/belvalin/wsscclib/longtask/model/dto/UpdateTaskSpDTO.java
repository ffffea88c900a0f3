/*
 * Argument bean for the stored procedure that records task progress. Task id and complete rate are
 * inputs 1 and 2, and result and error message are outputs 3 and 4.
 */
package com.belvalin.wsscclib.longtask.model.dto;

import com.belvalin.framework.core5.storeprocedure.annotation.SpIn;
import com.belvalin.framework.core5.storeprocedure.annotation.SpOut;
import com.belvalin.framework.core5.storeprocedure.bean.SpSupportBean;

public class UpdateTaskSpDTO implements SpSupportBean {
    @SpIn(order = 1)
    private long taskId;

    /**
     * No range check is made here, so any int reaches the procedure.
     */
    @SpIn(order = 2)
    private int completeRate;

    /**
     * Output positions continue right after the inputs. Adding an input means renumbering these.
     */
    @SpOut(order = 3)
    private int result;

    @SpOut(order = 4)
    private String errorMessage;

    public UpdateTaskSpDTO() {
    }

    /**
     * Sets only the inputs. The output fields keep their defaults, 0 and null.
     */
    public UpdateTaskSpDTO(long taskId, int completeRate) {
        this.taskId = taskId;
        this.completeRate = completeRate;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public int getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(int completeRate) {
        this.completeRate = completeRate;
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
