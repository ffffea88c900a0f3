/*
 * Runs a subclass's innerQuery to fill the Page, then, if a row converter has been set, replaces
 * the page result with the converted rows from RowConverterUtils. The converter is shared state
 * that must be set before query is called.
 */
package com.belvalin.wsscclib.pagequery;

import com.belvalin.framework.core.bo.Page;

import java.util.List;

/**
 * 分页查询抽象实现
 */

public abstract class AbstractPageQuery<F extends Filters> implements PageQuery<F> {

    private RowConverter rowConverter;

    public void setRowConverter(RowConverter rowConverter) {
        this.rowConverter = rowConverter;
    }

    public RowConverter getRowConverter() {
        return rowConverter;
    }

    /**
     * 查询数据,调用{@link #innerQuery(Page, Filters, Sorts)}取得数据，如果设置了rowConverter，则并将数据转换，转换后的值会替换Page的result
     */
    public void query(Page page, F filters, Sorts sorts) {
        // A null sorts argument becomes an empty Sorts, so innerQuery never receives null.
        innerQuery(page, filters, sorts == null ? new Sorts() : sorts);
        if (null != rowConverter) {
            page.setResult(convert(page.getResult()));
        }
    }

    protected List<Object> convert(List<Object> source) {
        return RowConverterUtils.convert(source, rowConverter);
    }

    /**
     * 获取数据
     * @param page 分页信息
     * @param filters 过滤条件
     * @param sorts 排序条件
     */
    protected abstract void innerQuery(Page page, F filters, Sorts sorts);
}
