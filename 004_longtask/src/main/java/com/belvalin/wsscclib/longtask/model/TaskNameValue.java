/*
 * Immutable name and value pair for one task parameter or result item. Both fields are final and
 * are set only by the constructor.
 */
package com.belvalin.wsscclib.longtask.model;

import java.io.Serializable;

/**
 * 任务参数或结果项（名称、值）
 */
@SuppressWarnings("serial")
public class TaskNameValue implements Serializable {
    private final String name;
    private final String value;

    public TaskNameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
