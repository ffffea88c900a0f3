package com.belvalin.wsscclib.pagequery.tags;

import javax.servlet.jsp.JspException;

/**
 * <p>
 * The <b>IncludeParameterTag </b> find its {@link CopyParameterTag} ancestor and include this parameter to it.
 * </p>
 * 实现从当前页“浏览”请求中包含该参数 
 * @see CopyParameterTag
 * 
 */
public class IncludeParameterTag extends ParameterTag {

    /* 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        CopyParameterTag cpTag = (CopyParameterTag)findAncestorWithClass(this,CopyParameterTag.class);

        if(cpTag != null)
            cpTag.includeParam(this.getName(),this.getValue());

        return super.doStartTag();
    }
}
