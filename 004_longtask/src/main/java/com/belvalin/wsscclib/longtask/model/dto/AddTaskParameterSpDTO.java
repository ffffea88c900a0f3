/*
 * Argument bean for the stored procedure that adds one named parameter value to a task. The task
 * id, name and value are inputs 1 to 3, and an integer result and an error message come back as
 * outputs 4 and 5.
 */
package com.belvalin.wsscclib.longtask.model.dto;

import com.belvalin.framework.core5.storeprocedure.annotation.SpIn;
import com.belvalin.framework.core5.storeprocedure.annotation.SpOut;
import com.belvalin.framework.core5.storeprocedure.bean.SpSupportBean;

/**
 * 添加长任务参数
 */
public class AddTaskParameterSpDTO implements SpSupportBean {
    /**
     * Inputs and outputs are numbered in one shared sequence through the order values.
     */
    @SpIn(order = 1)
    private long taskId;

    @SpIn(order = 2)
    private String parameterName;

    @SpIn(order = 3)
    private String parameterValue;

    @SpOut(order = 4)
    private int result;

    @SpOut(order = 5)
    private String errorMessage;

    public AddTaskParameterSpDTO() {
    }

    /**
     * Sets the inputs only. The outputs start at 0 and null.
     */
    public AddTaskParameterSpDTO(long taskId, String parameterName, String parameterValue) {
        this.taskId = taskId;
        this.parameterName = parameterName;
        this.parameterValue = parameterValue;
    }

    public int getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
