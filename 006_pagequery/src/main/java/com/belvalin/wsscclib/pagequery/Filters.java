package com.belvalin.wsscclib.pagequery;

/**
 * 过滤条件接口
 */

public interface Filters {

}
