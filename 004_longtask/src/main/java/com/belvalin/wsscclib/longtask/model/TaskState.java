package com.belvalin.wsscclib.longtask.model;

/**
 * 任务状态
 *
 */
public enum TaskState {
    /**
     * 完成
     */
    COMPLETE,

    /**
     * 运行
     */
    RUNNING
}
