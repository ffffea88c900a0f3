/*
 * A JSP tag base that holds one parameter name and one value, set as tag attributes through its
 * bean setters. It does no tag processing of its own.
 */
package com.belvalin.wsscclib.pagequery.tags;

import javax.servlet.jsp.tagext.TagSupport;

/**
 * 参数标签基类：参数名称及参数值
 * @see IncludeParameterTag
 * @see ExcludeParameterTag
 */
public class ParameterTag extends TagSupport {

    private String name;

    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
