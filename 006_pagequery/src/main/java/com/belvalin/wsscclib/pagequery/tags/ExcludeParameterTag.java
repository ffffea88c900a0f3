package com.belvalin.wsscclib.pagequery.tags;

import javax.servlet.jsp.JspException;

/**
 * <p>
 * The <b>ExcludeParameterTag </b> find its {@link CopyParameterTag} ancestor and exclude this parameter to it.
 * 
 * </p>
 * 实现从当前页“过滤”请求中排除该参数 
 * @see CopyParameterTag
 * 
 */
public class ExcludeParameterTag extends ParameterTag {

    /* 
     * @see javax.servlet.jsp.tagext.Tag#doStartTag()
     */
    public int doStartTag() throws JspException {
        CopyParameterTag cpTag = (CopyParameterTag)findAncestorWithClass(this,CopyParameterTag.class);

        if(cpTag != null)
            cpTag.excludeParam(this.getName(),this.getValue());

        return super.doStartTag();
    }

}
