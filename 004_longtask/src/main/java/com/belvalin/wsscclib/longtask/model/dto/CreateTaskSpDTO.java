/*
 * Argument bean for the stored procedure that creates a task record. The type, business key,
 * operator id and operator name are inputs 1 to 4. The new task's id, a result code and an error
 * message come back as outputs 5 to 7.
 */
package com.belvalin.wsscclib.longtask.model.dto;

import com.belvalin.framework.core5.storeprocedure.annotation.SpIn;
import com.belvalin.framework.core5.storeprocedure.annotation.SpOut;
import com.belvalin.framework.core5.storeprocedure.bean.SpSupportBean;

/**
 * 创建长任务参数：返回值为新任务ID
 */
public class CreateTaskSpDTO implements SpSupportBean {
    @SpIn(order = 1)
    private String taskType;

    @SpIn(order = 2)
    private String taskKey;

    @SpIn(order = 3)
    private String operatorId;

    @SpIn(order = 4)
    private String operatorName;

    /**
     * Boxed, so it reads null until the call sets it. Callers read the new task id from here.
     */
    @SpOut(order = 5)
    private Long returnValue;

    @SpOut(order = 6)
    private int result;

    @SpOut(order = 7)
    private String errorMessage;

    public CreateTaskSpDTO() {
    }

    /**
     * Sets the four inputs only. The outputs start at null, 0 and null.
     */
    public CreateTaskSpDTO(String taskType, String taskKey, String operatorId, String operatorName) {
        this.taskType = taskType;
        this.taskKey = taskKey;
        this.operatorId = operatorId;
        this.operatorName = operatorName;
    }

    public Long getReturnValue() {
        return returnValue;
    }

    public int getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
