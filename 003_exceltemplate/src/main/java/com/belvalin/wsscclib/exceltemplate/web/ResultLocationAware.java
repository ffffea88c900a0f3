/*
 * Lets a result pass its resolved location to the action before rendering.
 */
package com.belvalin.wsscclib.exceltemplate.web;

/**
 * 实现此接口的Action类可以在ExcelTemplateResult当中得到结果的Location属性<br>
 * 通常Action实现此接口后定义一个location属性,并给该属性定义其注入方法
 */
public interface ResultLocationAware {
    void setLocation(String location);
}
