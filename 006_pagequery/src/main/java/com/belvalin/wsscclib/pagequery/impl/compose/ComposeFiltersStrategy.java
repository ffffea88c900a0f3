/*
 * Offers three ways to derive one entity's Filters from a composite Filters: read the property
 * with that entity's name, copy the composite into the target type, or copy it and then lay the
 * property's values over the copy. Each constant implements getSubFilters.
 */
package com.belvalin.wsscclib.pagequery.impl.compose;

import com.belvalin.framework.core5.util.ModelUtils;
import com.belvalin.wsscclib.pagequery.Filters;

import java.lang.reflect.InvocationTargetException;

import org.apache.commons.beanutils.PropertyUtils;
import org.springframework.beans.BeanUtils;

/**
 * 组合查询条件在获取组成实体查询条件的策略，需要在{@link ComposeFiltersStrategy#getSubFilters(Filters, String, Class)}进行处理。
 */

public enum ComposeFiltersStrategy {
    /**
     * 取组合过滤条件相应名称的属性，相应的属性类型必须是{@link Filters}的子类
     */
    PROPERTY {
        public Filters getSubFilters(Filters composeFilters, String entity, Class<? extends Filters> subFiltersType) {
            try {
                // Errors while reading the property are rethrown as IllegalArgumentException
                // naming the entity. A value that is not a Filters fails the cast with
                // ClassCastException and is rethrown the same way.
                return (Filters) PropertyUtils.getProperty(composeFilters, entity);
            } catch (ClassCastException e) {
                throw new IllegalArgumentException("组合查询条件的" + entity + "属性没有实现Filters接口", e);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("无法访问组合查询条件名为" + entity + "的属性", e);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("组合查询条件不存在名为" + entity + "的属性", e);
            } catch (InvocationTargetException e) {
                throw new IllegalArgumentException("访问组合查询条件名为" + entity + "的属性时出错", e);
            }
        }
    },
    /**
     * 将组合过滤条件复制成组成实体查询的过滤条件
     */
    COPY {
        public Filters getSubFilters(Filters composeFilters, String entity, Class<? extends Filters> subFiltersType) {
            // ModelUtils.copyAs uses subFiltersType as the target type, and entity is ignored
            // here.
            return ModelUtils.copyAs(composeFilters, subFiltersType);
        }
    },
    /**
     * 将组合过滤条件复制成组成实体查询的过滤条件，然后将相同entity属性的过滤条件的属性设置到该复制的过滤条件中
     */
    DYNAMIC {
        public Filters getSubFilters(Filters composeFilters, String entity, Class<? extends Filters> subFiltersType) {
            Filters subFilters = ModelUtils.copyAs(composeFilters, subFiltersType);
            try {
                Object property = PropertyUtils.getProperty(composeFilters, entity);
                // Spring's BeanUtils.copyProperties copies from the entity's property into
                // subFilters, so the property's values override the copied composite values. Any
                // failure, such as a missing property, is ignored and the plain copy is returned.
                BeanUtils.copyProperties(property,subFilters);
            } catch (Exception e) {
                //do nothing
            }
            return subFilters;
        }
    };

    /**
     * 根据组合查询条件获取组成实体查询的过滤条件
     * @param composeFilters 组合过滤条件
     * @param entity 组成实体名称
     * @param subFiltersType 组成实体查询的过滤条件类型
     * @return 组成实体查询过滤条件
     */
    public abstract Filters getSubFilters(Filters composeFilters, String entity, Class<? extends Filters> subFiltersType);
}
