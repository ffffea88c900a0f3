package com.belvalin.wsscclib.simpleapprove.data.mapping;

/**
 * 列映射工厂
 */
public interface ColumnMapFactory {
    /**
     * 获取POJO的批量结构
     *
     * @param beanType POJO的类型
     * @return 批量结构
     */
    BeanMapInfo getMapInfo(Class<?> beanType);
}
