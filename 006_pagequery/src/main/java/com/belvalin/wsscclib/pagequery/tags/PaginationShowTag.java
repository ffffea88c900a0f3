/*
 * Renders the pagination banner at the spot where it appears inside a pagination tag. Its buffered
 * body is a template. By default each token {0} to {5} is replaced with the parent's matching
 * banner template, rendered through getHtmlOfExpression. With customize set, the whole body goes
 * through that rendering instead. The result is printed to the writer outside the tag, and the
 * parent is flagged as having a banner.
 */
package com.belvalin.wsscclib.pagequery.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 支持页面中定义分页banner位置
 * 
 * <pre>
 * 所支持的可变参数如下:
 *  {0} : 显示共?条，即 banner.record.count
 *  {1} : 显示?-?行， banner.record.range
 *  {2} : 共?页 banner.page.count
 *  {3} : 每页?条，即 banner.page.size
 *  {4} : 第?页 首页 尾页 banner.navigator.full
 *  {5} : 跳转输入框
 * </pre>
 * 
 *
 */
public class PaginationShowTag extends BodyTagSupport {
    // --------------------------------------------------------Instance Variables

    protected static Log log = LogFactory.getLog(PaginationTag.class);

    /** display at this position: {0} paging_banner_record_count*/
    public static final String SHOW_PAGE_RECORD_COUNT_TOKEN = "{0}"; //$NON-NLS-1$

    /** display at this position: {1} paging_banner_record_range*/
    public static final String SHOW_PAGE_RECORD_RANG_TOKEN = "{1}"; //$NON-NLS-1$

    /** display at this position: {2} paging_banner_page_count*/
    public static final String SHOW_PAGE_PAGE_COUNT_TOKEN = "{2}"; //$NON-NLS-1$

    /** display at this position: {3} paging_banner_page_size*/
    public static final String SHOW_PAGE_PAGE_SIZE = "{3}"; //$NON-NLS-1$

    /** display at this position: {4} paging_banner_navigator_full*/
    public static final String SHOW_PAGE_PAGE_NAVIGATOR_TOKEN = "{4}"; //$NON-NLS-1$

    /** display at this position: {5} paging_banner_jumppage*/
    public static final String SHOW_PAGE_PAGE_JUMP_TOKEN = "{5}"; //$NON-NLS-1$

    /** the params of show page */
    public static final String[] SHOW_PAGE_PARAMS = {SHOW_PAGE_RECORD_COUNT_TOKEN,SHOW_PAGE_RECORD_RANG_TOKEN,
        SHOW_PAGE_PAGE_COUNT_TOKEN,SHOW_PAGE_PAGE_SIZE,SHOW_PAGE_PAGE_NAVIGATOR_TOKEN,SHOW_PAGE_PAGE_JUMP_TOKEN};

    // ---------------------------- Instance Variables (from Properties)
    /**
     * pagination tag index.
     */
    private String tid = null;

    /**
     * customize the output message.
     */
    private boolean customize = false;

    // ----------------------------------------------------------- Methods

    public PaginationShowTag() {
        super();
    }

    // ------------------------------------------------------------ JSP Tag methods
    public int doStartTag() throws JspException {
        // Fails early outside a pagination tag, so later ancestor lookups always find one.
        if(findAncestorWithClass(this,PaginationTag.class) == null)
            throw new JspTagException("this tag should be nested tag of pagination tag");

        return super.doStartTag();
    }

    public int doEndTag() throws JspException {
        if(log.isDebugEnabled())
            log.debug("PaginationShowTag doEndTag");

        String body = getBodyContent().getString();

        PaginationTag pageTag = (PaginationTag)findAncestorWithClass(this,PaginationTag.class);
        // Flags the parent that this page placed its own banner.
        pageTag.setHasBanner(true); // 通知分页标识有首尾定义

        // getPreviousOut is the writer outside this tag's buffer, so the output lands where the
        // tag sits in the page.
        JspWriter writer = getPreviousOut();

        try {
            // With customize false the tokens are substituted; with customize true the body itself
            // is handed to getHtmlOfExpression, so its {n} tokens are not substituted here.
            if(!isCustomize())
                writer.println(fillPageTag(body));
            else
                writer.println(pageTag.getHtmlOfExpression(body));

            return EVAL_PAGE;
        } catch(IOException e) {
            throw new JspException(e);
        }
    }

    public void release() {
        tid = null;

        super.release();
    }

    // -------------------------------------------------------------------- Utility Methods
    protected String fillPageTag(String srcHtml) {
        // Replaces every occurrence of each token in turn, e.g. a body of "{0} {4}" becomes the
        // rendered record count, a space, then the rendered navigator. Because the passes run in
        // token order, a rendered value that itself contains a later token such as {5} is replaced
        // again in a later pass.
        String result = srcHtml;

        for(int i = 0; i < SHOW_PAGE_PARAMS.length; i++)
            result = StringUtils.replace(result,SHOW_PAGE_PARAMS[i],getValueOfPageParameter(SHOW_PAGE_PARAMS[i]));

        return result;
    }

    /**
     * Each token maps to one parent template rendered by getHtmlOfExpression; {4} uses
     * getNavigatorSource instead of a banner field, and an unknown token comes back unchanged.
     */
    protected String getValueOfPageParameter(String param) {
        // The ancestor is looked up again for each token, six times per fillPageTag call;
        // doStartTag has already made sure it exists.
        PaginationTag pageTag = (PaginationTag)findAncestorWithClass(this,PaginationTag.class);

        if(SHOW_PAGE_RECORD_COUNT_TOKEN.equals(param))
            return pageTag.getHtmlOfExpression(pageTag.getPaging_banner_record_count());
        else if(SHOW_PAGE_RECORD_RANG_TOKEN.equals(param))
            return pageTag.getHtmlOfExpression(pageTag.getPaging_banner_record_range());
        else if(SHOW_PAGE_PAGE_COUNT_TOKEN.equals(param))
            return pageTag.getHtmlOfExpression(pageTag.getPaging_banner_page_count());
        else if(SHOW_PAGE_PAGE_SIZE.equals(param))
            return pageTag.getHtmlOfExpression(pageTag.getPaging_banner_page_size());
        else if(SHOW_PAGE_PAGE_NAVIGATOR_TOKEN.equals(param))
            return pageTag.getHtmlOfExpression(pageTag.getNavigatorSource());
        else if(SHOW_PAGE_PAGE_JUMP_TOKEN.equals(param))
            return pageTag.getHtmlOfExpression(pageTag.getPaging_banner_navigator_jumppage());
        else
            return param;
    }

    // -------------------------------------------------------------------- Properties
    public String getTid() {
        return tid;
    }
    public void setTid(String tid) {
        this.tid = tid;
    }

    public boolean isCustomize() {
        return customize;
    }

    /**
     * Defaults to false, so the {n} tokens are filled in unless the page sets it.
     */
    public void setCustomize(boolean customize) {
        this.customize = customize;
    }
}
