package com.belvalin.wsscclib.pagequery.tags;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * <p>
 * The <b>CopyParameterTag </b> Tag collects parameters into a map and writes them out as hidden fields.
 * </p>
 * 实现参数复制功能
 * 
 *
 */
public class CopyParameterTag extends TagSupport {
    // --------------------------------------------------------Instance Variables

    /**
     * If the parameters from the current request are to be copied as hidden fields.
     */
    private boolean copypage = true;

    /**
     * If we will filter the dumplacted <code>name</code>.
     */
    private boolean filterDumplicate = false;

    /**
     * Multivalued map of the included parameter values.
     */
    private ParameterMap includeParams = null;

    /**
     * Multivalued map of the excluded parameter values.
     */
    private ParameterMap excludeParams = null;

    /**
     * Iterator to get parameter values.
     */
    Iterator itrParams = null;

    /**
     * Multivalued map of the parameter values.
     */
    private ParameterMap mapParams = null;

    // -------------------------------------- methods to get hidden input field--

    /**
     * Include a parameter as "hidden" field in the form.
     * 
     * @param name Name of the parameter.
     * @param value Value of the parameter.
     */
    public void includeParam(String name, String value) {
        mapParams.put(name, value);
    }

    /**
     * Exclude a parameter as "hidden" field in the form.
     * 
     * @param name Name of the parameter.
     * @param value Value of the parameter.
     */
    public void excludeParam(String name, String value) {
        if(value == null)
            mapParams.remove(name);
        else
            mapParams.remove(name, value);
    }

    /**
     * Get a piece of output HTML that represents the "hidden" field of parameter.
     * 
     * @param name Name of the parameter.
     * @param value Value of the parameter.
     * @return The hidden field output as a String.
     */
    public String getHiddenField(String name, String value) {
        return new StringBuilder("<input type=\"hidden\" name=\"")
        .append(StringEscapeUtils.escapeHtml(name))
        .append("\" value=\"")
        .append(StringEscapeUtils.escapeHtml(value)).append("\"/>").toString();
    }

    // ------------------------------------------------------------ JSP Tag methods

    public int doStartTag() throws JspException {
        itrParams = null;

        mapParams = new ParameterMap();

        if(includeParams != null && includeParams.size() > 0)
            mapParams.putAll(includeParams);

        if(copypage)
            mapParams.putAll(pageContext.getRequest().getParameterMap());

        if(excludeParams != null && excludeParams.size() > 0) {
            for(Iterator i = excludeParams.entrySet().iterator(); i.hasNext();) {
                Map.Entry e = (Map.Entry) i.next();
                mapParams.remove(e.getKey());
            }
        }

        return EVAL_BODY_INCLUDE;
    }

    public int doEndTag() throws JspException {
        if(itrParams == null)
            itrParams = mapParams.entrySet().iterator();

        while(itrParams.hasNext()) {
            Map.Entry e = (Map.Entry) itrParams.next();

            try {
                String[] values = (String[]) e.getValue();

                if(values != null && values.length > 0) {
                    if(filterDumplicate) { // filter parameter value which have same name.
                        pageContext.getOut().println(getHiddenField((String) e.getKey(), values[0]));
                    } else {
                        for(int i = 0; i < values.length; i++)
                            pageContext.getOut().println(getHiddenField((String) e.getKey(), values[i]));
                    }
                }
            } catch(IOException e1) {
                throw new JspTagException("Fatal Error!Failed to write html data!");
            }
        }

        return EVAL_PAGE;
    }

    @Override
    public void release() {
        includeParams = null;
        excludeParams = null;
        mapParams = null;

        itrParams = null;

        super.release();
    }

    // -------------------------------------------------------------------- Properties

    public boolean isCopypage() {
        return copypage;
    }

    public boolean isFilterDumplicate() {
        return filterDumplicate;
    }

    public void setFilterDumplicate(boolean filterDumplicate) {
        this.filterDumplicate = filterDumplicate;
    }

    public ParameterMap getExcludeParams() {
        return excludeParams;
    }

    public ParameterMap getIncludeParams() {
        return includeParams;
    }

    public void setCopypage(boolean copypage) {
        this.copypage = copypage;
    }

    public void setExcludeParams(ParameterMap excludeParams) {
        this.excludeParams = excludeParams;
    }

    public void setIncludeParams(ParameterMap includeParams) {
        this.includeParams = includeParams;
    }
}
