/*
 * Runtime field annotation; the factory stores the element type's own mapping under the key
 * fieldName:mapKey.
 */
package com.belvalin.wsscclib.simpleapprove.data.mapping.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 将 List 字段映射为一组明细行：mapKey 为明细分组编码，type 为元素类型(其字段以 ColumnMap 映射)。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DetailMap {

    String mapKey();

    Class<?> type();
}
