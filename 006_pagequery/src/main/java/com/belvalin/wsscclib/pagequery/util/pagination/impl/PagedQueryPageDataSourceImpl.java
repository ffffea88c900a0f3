/*
 * Pages through a PageQuery. The constructor calls count with the filters to fix the data size,
 * and each page or offset request builds a Page, passes it to query with the filters and sorts,
 * and returns the Page's result. A null query gives a source of size 0.
 */
package com.belvalin.wsscclib.pagequery.util.pagination.impl;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.PageQuery;
import com.belvalin.wsscclib.pagequery.Sorts;

import java.util.Collection;

/**
 * Description: 分页数据源分页查询实现类
 */
public class PagedQueryPageDataSourceImpl<T> extends AbstractPageDataSourceImpl<T> {

    private PageQuery<Filters> query;

    private Filters filters;

    private Sorts sorts;

    public PagedQueryPageDataSourceImpl(PageQuery<? extends Filters> query,
            final int pageSize, Filters filters, Sorts sorts) {
        super(pageSize);
        if (query != null) {
            this.query = (PageQuery<Filters>)query;
            this.filters = filters;
            this.sorts = sorts;
            this.initialize();
        } else {
            this.setDataSize(0);
        }
    }

    private void initialize() {
        this.setDataSize((int) query.count(filters));
    }

    public PagedQueryPageDataSourceImpl(PageQuery<? extends Filters> query, final int pageSize,
            Filters filters) {
        this(query, pageSize,filters, null);
    }

    public PagedQueryPageDataSourceImpl(PageQuery<? extends Filters> query, final int pageSize) {
        this(query, pageSize, null);
    }

    @Override
    protected void afterSetOffset() {
        if(getOffset()>0){
            // A positive offset loads the leading offset rows in one query, built with start 1 and
            // size offset.
            Page page = new Page(1, getOffset(), getDataSize(), getOffset(), null);
            query.query(page, filters, sorts);
            setOffsetData(page.getResult());
        }else{
            setOffsetData(null);
        }
    }

    @Override
    protected Collection<T> innerGetNTHPageData(int pageNo) {
        // The first argument is the 1-based start row after the offset: page 3, page size 10 and
        // offset 5 give 2 * 10 + 5 + 1 = 26.
        Page page = new Page((pageNo - 1) * getPageSize()+getOffset()+ 1, getPageSize(), getDataSize(), getPageSize(), null);
        query.query(page, filters, sorts);
        return page.getResult();
    }
}
