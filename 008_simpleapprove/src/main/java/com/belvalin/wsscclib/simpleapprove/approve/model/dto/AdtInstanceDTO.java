/*
 * Adds one plain name property to the instance base; it has no mapping annotation, so whoever
 * builds the DTO fills it.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model.dto;

import com.belvalin.wsscclib.simpleapprove.approve.model.BaseAdtInstance;

/**
 * 审批实例及其审批定义名称，供列表页面显示。
 */
public class AdtInstanceDTO extends BaseAdtInstance {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
