/*
 * Runtime field annotation read by ColumnMapFactoryAnnotationImpl, which copies index, type and
 * format into a ColumnMapInfo.
 */
package com.belvalin.wsscclib.simpleapprove.data.mapping.annotation;

import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将字段映射到第 index 列(从1开始)。format：DATE 为日期格式(缺省 yyyy-MM-dd HH:mm:ss)，COMPOSE 为分隔符(缺省 ",")。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ColumnMap {

    int index();

    ColumnType type() default ColumnType.STRING;

    /**
     * An empty format makes the converter use its default.
     */
    String format() default "";
}
