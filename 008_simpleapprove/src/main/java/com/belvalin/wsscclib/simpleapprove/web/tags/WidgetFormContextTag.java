/*
 * Opens a shared field context for a nested sub-form: doStartTag stores a new empty field list and
 * this page's formItems as request attributes, which WidgetSubFormTag copies into its own page
 * scope. doEndTag then appends the collected fields to this page's formFields list and removes
 * both request attributes.
 */
package com.belvalin.wsscclib.simpleapprove.web.tags;

import com.belvalin.framework.widget.library.extjs.form.ExtField;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class WidgetFormContextTag extends BodyTagSupport {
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
		List<ExtField> subFormFields = new ArrayList<ExtField>();
		pageContext.getRequest().setAttribute(fieldsContext, subFormFields);
		pageContext.getRequest().setAttribute(itemsContext,
				pageContext.getAttribute("formItems"));
		return Tag.EVAL_BODY_INCLUDE;
	}

	@Override
	@SuppressWarnings("unchecked")
	public int doEndTag() throws JspException {
		// Requires a list already stored under the page attribute formFields; the removals after
		// the merge keep a later context from seeing these attributes.
		List<ExtField> formFields = (List<ExtField>) pageContext
				.getAttribute("formFields");
		List<ExtField> subFormFields = (List<ExtField>) pageContext
				.getRequest().getAttribute(fieldsContext);
		formFields.addAll(subFormFields);
		pageContext.getRequest().removeAttribute(fieldsContext);
		pageContext.getRequest().removeAttribute(itemsContext);
		return super.doEndTag();
	}
}
