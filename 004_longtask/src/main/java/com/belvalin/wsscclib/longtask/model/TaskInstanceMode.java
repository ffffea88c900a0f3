package com.belvalin.wsscclib.longtask.model;

/**
 * 任务实例模式
 *
 */
public enum TaskInstanceMode {
    /**
     * 单例模式
     */
    SINGLETON,

    /**
     * 多例、并行
     */
    MULTIPLE
}
