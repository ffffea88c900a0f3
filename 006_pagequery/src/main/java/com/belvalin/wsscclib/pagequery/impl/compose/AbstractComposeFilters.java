/*
 * Returns the bean property named by part as a Filters, reading it through its getter by
 * reflection.
 */
package com.belvalin.wsscclib.pagequery.impl.compose;

import com.belvalin.wsscclib.pagequery.Filters;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * 组合查询条件抽象实现，实现getFilters方法，直接读取组合查询条件的属性
 */

public class AbstractComposeFilters implements ComposeFilters {

    public Filters getFilters(String part) {
        try {
            return (Filters) PropertyUtils.getProperty(this, part);
        } catch (Exception e) {
            //do nothing
        }
        // Any failure, such as a missing property or a value that is not a Filters, gives null.
        return null;
    }
}
