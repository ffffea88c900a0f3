/*
 * Pages an in-memory list. The provider returns the full filtered and sorted list, PageDataUtils
 * splits it by page size, and the requested page becomes the page result while the full size
 * becomes the total. collectionProvider must be set before query or count is called.
 */
package com.belvalin.wsscclib.pagequery.impl.collection;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.wsscclib.pagequery.AbstractPageQuery;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.util.pagination.PageDataSource;
import com.belvalin.wsscclib.pagequery.util.pagination.PageDataUtils;

import java.util.Collections;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 基于集合的分页查询
 */

public class CollectionPageQueryImpl<T extends Filters> extends AbstractPageQuery<T> {

    private CollectionProvider<T> collectionProvider;

    public void setCollectionProvider(CollectionProvider<T> collectionProvider) {
        this.collectionProvider = collectionProvider;
    }

    /**
     * 通过{@link CollectionProvider}获取列表集合，并根据当前页码数和总页数进行分页，通过{@link PageDataUtils} 进行分页
     */
    @Override
    protected void innerQuery(Page page, T filters, Sorts sorts) {
        List<?> result = collectionProvider.query(filters, sorts);
        PageDataSource<?> pageDataSource = PageDataUtils.getPagedCollection(result, page.getPageSize());
        page.setTotalSize(pageDataSource.getDataSize());
        // A page number past the last page gives an empty list rather than an error.
        if (page.getCurrentPageNo() > pageDataSource.getPageCount()) {
            page.setResult(Collections.EMPTY_LIST);
        } else {
            page.setResult((List) pageDataSource.getNTHPageData(page.getCurrentPageNo()));
        }
    }

    @Override
    public long count(T filters) {
        // Fetches the whole list again with empty sorts and returns its size, or zero when it is
        // null or empty.
        List<?> result = collectionProvider.query(filters, new Sorts());
        return CollectionUtils.isNotEmpty(result) ? result.size() : 0;
    }


}
