/*
 * Runs a paged query and feeds its total and current rows to the pagination tag. beforeStartTag
 * builds filters from request parameters, counts the records and rebuilds page for the current row
 * range. It then fetches that page unless reachMax is set, and getRecordCount and
 * getRecordOfCurrentPage read the results. reachMax also drives the onEmpty and onMaxResult events
 * and is cleared at tag end.
 */
package com.belvalin.wsscclib.pagequery.tags;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.util.OgnlValueStack;
import com.opensymphony.xwork2.util.ValueStack;
import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core5.util.GenericsUtils;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.PageQuery;
import com.belvalin.wsscclib.pagequery.PageQueryConstants;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspException;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * 实现数据库分页标签
 * 
 *
 */
public class DBPaginationTag extends PaginationTag {
    // -------------------------------------------------- Instance Variables

    protected Object query = null;
    /**
     * Holds the lookup failure from setQuery so that it is thrown from beforeStartTag rather than
     * from the attribute setter.
     */
    protected Exception exception = null;
    protected Object recordOfCurrPage = null;
    protected int maxresult = 0;
    /**
     * Set by getRecordCount when the total exceeds maxresult; it answers onMaxResult and
     * suppresses onEmpty.
     */
    protected boolean reachMax = false;
    /**
     * When false, no query runs and an empty page is shown, unless the request carries
     * doquery_<tid>=true.
     */
    protected boolean doQuery = true; // 是否执行查询操作
    protected Page page = new Page();

    /**
     * Only OGNL-style paths pass, such as user.age, items[0] or map['key']; any other parameter
     * name is skipped by setFiltersValue.
     */
    private static final Pattern PROPERTY_NAME_PATTERN = Pattern.compile(
            "\\w+((\\.\\w+)|(\\[\\d+\\])|(\\(\\d+\\))|(\\['\\w+'\\])|(\\('\\w+'\\)))*");

    // ----------------------------------------------------------- Properties
    public Object getQuery() {
        return query;
    }

    /**
     * A String is looked up first as a request attribute, then as a Spring bean of that name; a
     * PageQuery is used as is; any other type leaves query unchanged.
     */
    public void setQuery(Object query) {
        if(query instanceof String){
            this.query = pageContext.getRequest().getAttribute((String)query);

            if(this.query == null)
                this.query = WebApplicationContextUtils.getWebApplicationContext(pageContext.getServletContext()).getBean(
                        (String)query);

            if(this.query == null){
                exception = new IllegalArgumentException(new StringBuilder("PageQuery [")
                .append(query).append("] not exist in request and spring application context!").toString());
            }
        }else if(query instanceof PageQuery){
            this.query = query;
        }
    }

    public PageQuery getPagedQuery(){
        return (PageQuery)getQuery();
    }

    /**
     * 得到记录总数
     */
    protected int getRecordCount() {
        // Reads the total from page, so it only makes sense after beforeStartTag has counted. A
        // total above a nonzero maxresult sets reachMax and reports 0, e.g. a cap of 500 and a
        // total of 800 give 0.
        int count = 0;

        if(getPagedQuery()!= null){
            count = page.getTotalSize();

            if(isReachMax(count)){
                reachMax = true;
                return 0;
            }
        }

        return count;
    }

    /**
     * 得到当前页的记录
     */
    protected Object getRecordOfCurrentPage() {
        return recordOfCurrPage;
    }

    private  boolean isReachMax(long count) {
        return maxresult == 0 ? false : count > maxresult;
    }

    @SuppressWarnings("unchecked")
    protected void setFiltersValue(Filters filters,Map<String,Object> parameters){
        // A fresh OgnlValueStack is tried through its public no-arg constructor; if that fails,
        // the current ActionContext's stack is used.
        Constructor<OgnlValueStack> defaultConstructor = null;
        ValueStack valueStack = null;
        try {
            defaultConstructor = OgnlValueStack.class.getConstructor();
            valueStack = defaultConstructor.newInstance();
        } catch (Exception e) {}

        if(valueStack == null){
            valueStack = ActionContext.getContext().getValueStack();
        }

        valueStack.getRoot().push(filters);//将filters对象置于root顶层。

        // With filters on top of the root, each parameter name is set as a property path on it,
        // using the raw request map values.
        for(Map.Entry<String,Object> entry: parameters.entrySet()){
            if(entry.getKey() == null || !PROPERTY_NAME_PATTERN.matcher(entry.getKey()).matches())
                continue;
            valueStack.setValue(entry.getKey(),entry.getValue());//为filters对象属性赋值
        }
    }

    @Override
    protected void beforeStartTag() throws JspException {
        if(exception != null)
            throw new JspException(exception);

        // The hidden field written by extraParams on an earlier page forces the query even when
        // doQuery was set false.
        if("true".equals(pageContext.getRequest().getParameter(getNameOfDoQuery())))
            this.setDoQuery(true);

        // With the query off, the tag shows page 1 at the configured size, a zero total and an
        // empty row list.
        if(!isDoQuery()){
            this.page = new Page(1, getPagesize(), 0, 0, null);
            recordOfCurrPage = new ArrayList();
            return;
        }

        if(getPagedQuery() != null){
            try {
                // A filters object already placed in the request takes precedence. Otherwise one
                // is created from the first generic argument of the query's PageQuery superclass
                // and filled from request parameters.
                Filters filters = (Filters)pageContext.getRequest().getAttribute(PageQueryConstants.CUSTOME_FILTERS_ATTRIBUTE);

                if(filters == null){
                    filters = (Filters)GenericsUtils.getSuperClassGenericType(getPagedQuery().getClass(),PageQuery.class,0).newInstance();

                    if(filters instanceof Map){
                        ((Map)filters).putAll(pageContext.getRequest().getParameterMap()); //如果为Map类型，初始化数据
                    }else{
                        this.setFiltersValue(filters,pageContext.getRequest().getParameterMap());
                    }
                }

                // The total is stored first because the new Page reads it back through
                // this.page.getTotalSize().
                this.page.setTotalSize((int)getPagedQuery().count(filters));//获取总记录数
                this.page = new Page(getPageRowRangStart(), getPagesize(), this.page.getTotalSize(), getPagesize(), null);//初始化分页大小等Page属性

                if(this.reachMax){
                    this.recordOfCurrPage = new ArrayList();
                }else{
                    getPagedQuery().query(this.page,filters,null);//获取当前页记录
                    this.recordOfCurrPage = this.page.getResult();
                }
            } catch (Exception e) {
                throw new JspException(e);
            }
        }
    }

    @Override
    protected void beforeEndTag() throws JspException {
        this.reachMax = false;
    }

    public void release() {
        query = null;
        recordOfCurrPage = null;
        reachMax = false;
        doQuery = true;

        super.release();
    }

    public int getMaxresult() {
        return maxresult;
    }

    public void setMaxresult(int maxresult) {
        this.maxresult = maxresult;
    }

    /**
     * onEmpty is false when no query ran or the cap was exceeded, and otherwise the parent
     * decides; onMaxResult is exactly reachMax.
     */
    public boolean hasEvent(String name) {
        if("onEmpty".equalsIgnoreCase(name)) {
            if(!isDoQuery())
                return false;

            if(reachMax)
                return false;
        }
        if("onMaxResult".equalsIgnoreCase(name))
            return reachMax;

        return super.hasEvent(name);
    }

    public boolean isDoQuery() {
        return doQuery;
    }

    public void setDoQuery(boolean doQuery) {
        this.doQuery = doQuery;
    }

    protected String getNameOfDoQuery(){
        return new StringBuilder("doquery_").append(getTid()).toString();
    }

    @Override
    protected String extraParams() {
        if(!isDoQuery()){
            return new StringBuilder("<input type=\"hidden\" name=").append(getNameOfDoQuery()).append(
                    " value=\"true\"/>").toString();
        }else{
            return "";
        }
    }
}
