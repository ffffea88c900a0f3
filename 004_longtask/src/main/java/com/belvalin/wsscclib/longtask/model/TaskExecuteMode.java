package com.belvalin.wsscclib.longtask.model;

/**
 * 任务执行模式
 *
 */
public enum TaskExecuteMode {
    /**
     * 手工
     */
    HANDWORK,

    /**
     * 批量，后台执行
     */
    SCHEDULE
}
