/*
 * Argument bean for the stored procedure that reads a task's items for one task id. The names and
 * values come back as two separate strings, followed by a result code and an error message as
 * outputs 4 and 5.
 */
package com.belvalin.wsscclib.longtask.model.dto;

import com.belvalin.framework.core5.storeprocedure.annotation.SpIn;
import com.belvalin.framework.core5.storeprocedure.annotation.SpOut;
import com.belvalin.framework.core5.storeprocedure.bean.SpSupportBean;

/**
 * 读取长任务参数（或结果）：名称和值各以 ';' 连接，按位置配对
 */
public class GetTaskParameterSpDTO implements SpSupportBean {
    @SpIn(order = 1)
    private long taskId;

    /**
     * Pairs with parameterValues by position, so both strings must be split the same way.
     */
    @SpOut(order = 2)
    private String parameterNames;

    @SpOut(order = 3)
    private String parameterValues;

    @SpOut(order = 4)
    private int result;

    @SpOut(order = 5)
    private String errorMessage;

    public GetTaskParameterSpDTO() {
    }

    public GetTaskParameterSpDTO(long taskId) {
        this.taskId = taskId;
    }

    public String getParameterNames() {
        return parameterNames;
    }

    public String getParameterValues() {
        return parameterValues;
    }

    public int getResult() {
        return result;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
