/*
 * Builds a BeanMapInfo by reflection. It walks the bean class and its superclasses and turns each
 * ColumnMap field into a ColumnMapInfo. It turns each DetailMap field into a nested BeanMapInfo by
 * calling itself on the element type.
 */
package com.belvalin.wsscclib.simpleapprove.data.mapping.annotation;

import com.belvalin.wsscclib.simpleapprove.data.mapping.BeanMapInfo;
import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnMapFactory;
import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnMapInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 从 ColumnMap、DetailMap 注解读取 Bean 的映射结构；没有任何注解字段的类型返回 null。
 */
public class ColumnMapFactoryAnnotationImpl implements ColumnMapFactory {

    public BeanMapInfo getMapInfo(Class<?> beanType) {
        BeanMapInfo beanMapInfo = new BeanMapInfo(beanType);
        List<ColumnMapInfo> columnMapInfos = new ArrayList<ColumnMapInfo>();
        // Stops before Object, and subclass fields are collected before inherited ones; declared
        // fields are read, so annotated private fields count too.
        for (Class<?> type = beanType; type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                ColumnMap columnMap = field.getAnnotation(ColumnMap.class);
                if (columnMap != null) {
                    columnMapInfos.add(new ColumnMapInfo(field.getName(), columnMap.index(), columnMap.type(),
                            columnMap.format(), field.getType()));
                }
                DetailMap detailMap = field.getAnnotation(DetailMap.class);
                if (detailMap != null) {
                    // The key joins the field name and the group code, e.g. field items with
                    // mapKey ITEM gives items:ITEM; the nested info is null when the element type
                    // has no annotated fields.
                    beanMapInfo.getDetailMapInfos().put(field.getName() + ":" + detailMap.mapKey(),
                            getMapInfo(detailMap.type()));
                }
            }
        }
        // A type with neither column nor detail fields yields null rather than an empty info, so
        // callers must check for null.
        if (columnMapInfos.isEmpty() && beanMapInfo.getDetailMapInfos().isEmpty()) {
            return null;
        }
        beanMapInfo.setColumnMapInfos(columnMapInfos);
        return beanMapInfo;
    }
}
