/*
 * Argument bean for the stored procedure that counts running tasks of a type and key, optionally
 * narrowed by joined parameter names and values. Five inputs come first. The count, a result code
 * and an error message follow as outputs 6 to 8.
 */
package com.belvalin.wsscclib.longtask.model.dto;

import com.belvalin.framework.core5.storeprocedure.annotation.SpIn;
import com.belvalin.framework.core5.storeprocedure.annotation.SpOut;
import com.belvalin.framework.core5.storeprocedure.bean.SpSupportBean;

/**
 * 统计运行中长任务参数：名称和值以 ';' 连接，按位置配对；返回值为运行中的记录数
 */
public class CountRunningTaskSpDTO implements SpSupportBean {
    @SpIn(order = 1)
    private String taskType;

    @SpIn(order = 2)
    private String taskKey;

    @SpIn(order = 3)
    private String parameterNames;

    @SpIn(order = 4)
    private String parameterValues;

    /**
     * In the long-task test, the value "xls" matches a stored "a.xls" only when this is false.
     */
    @SpIn(order = 5)
    private boolean exactMatchParameters;

    /**
     * Boxed, so it stays null until the call sets it, unlike the primitive result field.
     */
    @SpOut(order = 6)
    private Long returnValue;

    @SpOut(order = 7)
    private int result;

    @SpOut(order = 8)
    private String errorMessage;

    public CountRunningTaskSpDTO() {
    }

    public CountRunningTaskSpDTO(String taskType, String taskKey, String parameterNames, String parameterValues, boolean exactMatchParameters) {
        this.taskType = taskType;
        this.taskKey = taskKey;
        this.parameterNames = parameterNames;
        this.parameterValues = parameterValues;
        this.exactMatchParameters = exactMatchParameters;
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
