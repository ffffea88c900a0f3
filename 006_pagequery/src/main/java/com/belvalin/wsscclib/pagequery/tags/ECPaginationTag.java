/*
 * Variant of the database pagination tag that is driven by ECSide request parameters. The row
 * window, the sort and, when supplied, the total come from ECSide's Limit for this tag id, and the
 * inherited banner display starts switched off. Filters are always built fresh from request
 * parameters, and the count query runs only when the request carries no total.
 */
package com.belvalin.wsscclib.pagequery.tags;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core5.util.GenericsUtils;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.PageQuery;
import com.belvalin.wsscclib.pagequery.Sorts;

import java.util.ArrayList;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import org.ecside.table.limit.Limit;
import org.ecside.table.limit.Sort;
import org.ecside.util.RequestUtils;

/**
 * ECSide分页标签
 * 
 *
 */
public class ECPaginationTag extends DBPaginationTag {
    public ECPaginationTag(){
        setShow(false);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void beforeStartTag() throws JspException {
        if(exception != null)
            throw new JspException(exception);

        if("true".equals(pageContext.getRequest().getParameter(getNameOfDoQuery())))
            this.setDoQuery(true);

        if(!isDoQuery()){
            recordOfCurrPage = new ArrayList();
            return;
        }

        if(getPagedQuery() != null){
            try {
                Filters filters = (Filters)GenericsUtils.getSuperClassGenericType(getPagedQuery().getClass(),PageQuery.class,0).newInstance();
                if(filters instanceof Map){
                    ((Map)filters).putAll(pageContext.getRequest().getParameterMap()); //如果为Map类型，初始化数据
                }else{
                    this.setFiltersValue(filters,pageContext.getRequest().getParameterMap());
                }

                Limit limit = RequestUtils.getLimit((HttpServletRequest)pageContext.getRequest(),getTid());
                Sort sort = limit.getSort();

                // A negative value means the request has no total, so the count query runs;
                // otherwise the total carried by the request is reused.
                int totalRows = RequestUtils.getTotalRowsFromRequest((HttpServletRequest)pageContext.getRequest(),getTid());
                if(totalRows < 0){
                    totalRows = (int)getPagedQuery().count(filters);
                }

                limit.setRowAttributes(totalRows,getPagesize());

                // The Limit row start is shifted by one, so a row start of 20 becomes a Page start
                // of 21.
                page = new Page(limit.getRowStart() + 1, getPagesize(), totalRows, getPagesize(), null);//初始化分页大小等Page属性

                Sorts sorts = new Sorts();
                // At most one sort column is passed; it is ascending only when the order reads
                // asc, and any other order passes false.
                if(sort.isSorted())
                    sorts.add(sort.getProperty(),"asc".equalsIgnoreCase(sort.getSortOrder()));

                // Called for its side effect: it sets reachMax when the total now held in page
                // exceeds maxresult.
                getRecordCount();//按最大记录数设置reachMax
                if(this.reachMax){
                    this.recordOfCurrPage = new ArrayList();
                }else{
                    getPagedQuery().query(this.page,filters,sorts);//获取当前页记录
                    this.recordOfCurrPage = this.page.getResult();
                }
            } catch (Exception e) {
                throw new JspException(e);
            }
        }
    }
}
