/*
 * Exposes the field list and items that WidgetFormContextTag put in the request as the page
 * attributes formFields and formItems, so body content on this page adds fields to the list the
 * outer tag later merges.
 */
package com.belvalin.wsscclib.simpleapprove.web.tags;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class WidgetSubFormTag extends BodyTagSupport {
	/**
	 * The defaults match WidgetFormContextTag, so both tags meet on the same request attributes
	 * unless both are overridden alike.
	 */
	private String fieldsContext = "subFormFields";
	private String itemsContext = "subFormItems";

	public String getFieldsContext() {
		return fieldsContext;
	}

	public void setFieldsContext(String fieldsContext) {
		this.fieldsContext = fieldsContext;
	}

	public String getItemsContext() {
		return itemsContext;
	}

	public void setItemsContext(String itemsContext) {
		this.itemsContext = itemsContext;
	}

	public int doStartTag() throws JspException {
		pageContext.setAttribute("formFields",
				pageContext.getRequest().getAttribute(fieldsContext));
		pageContext.setAttribute("formItems",
				pageContext.getRequest().getAttribute(itemsContext));
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		return super.doEndTag();
	}
}
