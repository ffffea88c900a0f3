package com.belvalin.wsscclib.pagequery;

/**
 * 分页查询相关常量
 */
public interface PageQueryConstants {

    /**
     * 自定义条件属性名称
     */
    String CUSTOME_FILTERS_ATTRIBUTE = "com.belvalin.wsscclib.pagequery.Filters";
}
