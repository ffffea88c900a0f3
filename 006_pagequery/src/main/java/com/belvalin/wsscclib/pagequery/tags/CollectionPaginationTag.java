/*
 * Pages through a list already held in memory: the record count is the list's size, and each page
 * is a sublist cut from the inherited row range, with no extra form fields.
 */
package com.belvalin.wsscclib.pagequery.tags;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * 对已知集合进行分页显示标签
 * 
 *
 */
public class CollectionPaginationTag extends PaginationTag {
    private List dataSource = null;

    /**
     * 取全部记录数
     */
    protected int getRecordCount() {
        return getDataSource() == null ? 0 : getDataSource().size();
    }

    /**
     * 取当前页记录
     */
    protected Object getRecordOfCurrentPage() {
        if(getRecordCount() == 0)
            return null;

        // With a row range of 11 to 20 this calls subList(10, 20), so the range start is taken as
        // 1-based and the end as inclusive.
        return getDataSource().subList(this.getPageRowRangStart() - 1, this.getPageRowRangEnd());
    }

    public List getDataSource() {
        return dataSource;
    }
    public void setDataSource(List dataSource) {
        this.dataSource = dataSource;
    }

    protected String extraParams() {
        return "";
    }

    protected void beforeStartTag() throws JspException {
    }

    protected void beforeEndTag() throws JspException {
    }
}
