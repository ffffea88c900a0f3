package com.belvalin.wsscclib.longtask.exception;

import com.belvalin.framework.core.exception.FrameworkException;

/**
 *长任务错误框架异常
 */
@SuppressWarnings("serial")
public class LongTaskException  extends FrameworkException {
    private final int errorCode;
    private final String errorMessage;

    /**
     * 错误代码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 错误信息
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * -99代表未知异常
     */
    public LongTaskException(int errorCode, String errorMessage) {
        // The message is built as "[code]message"; for example, -99 and "timeout" give
        // "[-99]timeout"; a null errorMessage gives "[-99]null".
        super(new StringBuffer().append("[").append(errorCode).append("]")
                .append(errorMessage).toString());
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
