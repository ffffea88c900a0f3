/*
 * Argument bean for the stored procedure that adds one named result item to a task. It has the
 * same layout as the parameter bean: the task id, item name and value are inputs 1 to 3, and the
 * result code and error message are outputs 4 and 5.
 */
package com.belvalin.wsscclib.longtask.model.dto;

import com.belvalin.framework.core5.storeprocedure.annotation.SpIn;
import com.belvalin.framework.core5.storeprocedure.annotation.SpOut;
import com.belvalin.framework.core5.storeprocedure.bean.SpSupportBean;

/**
 * 添加长任务结果
 */
public class AddTaskResultSpDTO implements SpSupportBean {
    @SpIn(order = 1)
    private long taskId;

    @SpIn(order = 2)
    private String itemName;

    @SpIn(order = 3)
    private String itemValue;

    @SpOut(order = 4)
    private int result;

    @SpOut(order = 5)
    private String errorMessage;

    public AddTaskResultSpDTO() {
    }

    /**
     * Sets the inputs only. The outputs start at 0 and null.
     */
    public AddTaskResultSpDTO(long taskId, String itemName, String itemValue) {
        this.taskId = taskId;
        this.itemName = itemName;
        this.itemValue = itemValue;
    }

    public int getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
