package com.belvalin.wsscclib.pagequery;

import com.belvalin.framework.core.bo.Page;

/**
 * 分页查询接口
 */

public interface PageQuery<F extends Filters> {

    /**
     * Null-object query: it has no row converter, counts zero, and sets the page result to null
     * rather than to an empty list.
     */
    PageQuery<Filters> EMPTY_QUERY = new PageQuery<Filters>() {
        public RowConverter getRowConverter() {
            return null;
        }

        public long count(Filters filters) {
            return 0;
        }

        public void query(Page page, Filters filters, Sorts sorts) {
            page.setResult(null);
        }
    };

    RowConverter getRowConverter();

    /**
     * 返回符合条件的记录条数
     * @param filters 查询条件
     */
    long count(F filters);

    /**
     * 查询数据
     * @param page 分页信息
     * @param filters 查询条件
     * @param sorts 排序条件
     */
    void query(Page page, F filters, Sorts sorts);
}
