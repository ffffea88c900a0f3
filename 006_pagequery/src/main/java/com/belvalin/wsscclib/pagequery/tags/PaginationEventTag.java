/*
 * Writes its body into the page only when the enclosing pagination tag reports the named event,
 * such as onEmpty or onMaxResult, as true. The body is buffered, then printed to the outer writer
 * or dropped when the tag ends. The tag must be nested in a pagination tag.
 */
package com.belvalin.wsscclib.pagequery.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 支持页面中定义事件html(自定义)分页参数
 * 
 * 针对是否存在数据、是否达到最大结果集等分页事件触发相应html
 * <pre>
 * 支持事件有：
 * onEmpty : 查询结果为空
 * onMaxResult : 查询个数达到最大结果集
 * </pre>
 * 
 *
 */
public class PaginationEventTag extends BodyTagSupport {

    // --------------------------------------------------------Instance Variables

    protected static Log log = LogFactory.getLog(PaginationTag.class);

    /**
     * pagination tag index.
     */
    private String tid = null;
    
    /**
     * pagination event name.
     */
    private String name = null;

    // ----------------------------------------------------------- Methods

    public PaginationEventTag() {
        super();
    }

    // ------------------------------------------------------------ JSP Tag methods
    public int doStartTag() throws JspException {
        if(findAncestorWithClass(this,PaginationTag.class) == null)
            throw new JspTagException("this tag should be nested tag of pagination tag");

        return super.doStartTag();
    }

    public int doEndTag() throws JspException {
        if(log.isDebugEnabled())
            log.debug("PaginationShowTag doEndTag");

        String body = getBodyContent().getString();

        PaginationTag pageTag = (PaginationTag)findAncestorWithClass(this,PaginationTag.class);
        // Also marks the parent as having a banner defined on the page, just as PaginationShowTag
        // does.
        pageTag.setHasBanner(true); // 通知分页标识有首尾定义

        // getPreviousOut is the writer outside this tag's buffer, so printing there places the
        // body in the page.
        JspWriter writer = getPreviousOut();

        try {
            // The event is checked when this tag ends, after the parent has done its start
            // processing; DBPaginationTag, for example, answers onMaxResult from reachMax.
            if(pageTag.hasEvent(getName()))
                writer.println(body);

            return EVAL_PAGE;
        } catch(IOException e) {
            throw new JspException(e);
        }
    }

    public void release() {
        tid = null;
        super.release();
    }

    // -------------------------------------------------------------------- Properties
    public String getTid() {
        return tid;
    }
    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
