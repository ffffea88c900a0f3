/*
 * Converts between annotated beans and flat rows of indexed string columns. A ColumnMapFactory
 * supplies each type's BeanMapInfo, and a ColumnConverter turns each property value to and from
 * its column string. Both are static, default to the annotation factory and the simple converter,
 * and can be replaced through instance setters. toBean creates the bean, fills simple properties
 * from the main row, then builds each detail list from the rows grouped under its map key.
 * fromBean reverses this, returning a new main row and appending tagged detail rows to a list the
 * caller supplies.
 */
package com.belvalin.wsscclib.simpleapprove.data.mapping;

import com.belvalin.framework.util.CollectionUtils;
import com.belvalin.wsscclib.simpleapprove.data.mapping.annotation.ColumnMapFactoryAnnotationImpl;
import com.belvalin.wsscclib.simpleapprove.data.mapping.converter.SimpleColumnConverterImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang.StringUtils;

public class MappingUtils {

    /**
     * Static defaults shared by all callers; the instance setters below replace them for the whole
     * class.
     */
    private static ColumnMapFactory columnMapFactory = new ColumnMapFactoryAnnotationImpl();
    private static ColumnConverter columnConverter = new SimpleColumnConverterImpl();

    public void setColumnMapFactory(ColumnMapFactory columnMapFactory) {
        MappingUtils.columnMapFactory = columnMapFactory;
    }

    public void setColumnConverter(ColumnConverter columnConverter) {
        MappingUtils.columnConverter = columnConverter;
    }

    /**
     * @return BeanType对象的结构信息
     */
    public static BeanMapInfo getBeanMapInfo(Class<?> beanType) {
        return columnMapFactory.getMapInfo(beanType);
    }

    /**
     * 将单行数据转换为指定的POJO对象
     *
     * @param baseInfo    主数据
     * @param detailInfos 多行数据
     * @param beanType    POJO对象Type
     * @param <T>         POJO对象
     * @return 转换后的POJO对象
     */
    public static <T> T toBean(ColumnIndexModel baseInfo, List<ColumnDetailModel> detailInfos, Class<T> beanType) {
        // Rows are grouped by their mapKey property before delegating, so each row must already
        // carry the tag that fromBean sets.
        return toBean(baseInfo, CollectionUtils.groupBy(detailInfos, "mapKey", String.class), beanType);
    }

    /**
     * 将单行数据转换为指定的POJO对象
     *
     * @param baseInfo    主数据
     * @param detailInfos 多行数据
     * @param beanType    POJO对象Type
     * @param <T>         POJO对象
     * @return 转换后的POJO对象
     */
    public static <T> T toBean(ColumnIndexModel baseInfo, Map<String, List<ColumnDetailModel>> detailInfos, Class<T> beanType) {

        BeanMapInfo beanMapInfo = columnMapFactory.getMapInfo(beanType);
        if (beanMapInfo == null) {
            // A type for which the factory returns no mapping is rejected before any instance is
            // created.
            throw new IllegalArgumentException(String.format("Bean type %s doesn't support mapping", beanType.getName()));
        }
        T bean;
        try {
            // newInstance needs an accessible no-argument constructor; any failure is wrapped in a
            // RuntimeException.
            bean = beanType.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        populateBean(baseInfo, bean, beanMapInfo);

        // Entries come from the detail map in its own iteration order, so the order in which
        // detail properties are set is not fixed.
        for (Map.Entry<String, BeanMapInfo> details : beanMapInfo.getDetailMapInfos().entrySet()) {
            // As in fromBean, "items:ITEM" gives property "items" filled from the rows grouped under
            // "ITEM". Groups with no matching detail mapping are ignored.
            String[] keys = StringUtils.split(details.getKey(), ':');
            // When no rows exist for keys[1], get returns null and populateBeanDetail leaves the
            // property untouched. Each key needs text on both sides of the colon, because
            // StringUtils.split drops empty tokens and keys[1] would then be missing.
            populateBeanDetail(detailInfos.get(keys[1]), bean, keys[0], details.getValue());
        }

        return bean;
    }

    /**
     * 将POJO对象转换为单行信息
     *
     * @param columnIndexModelType 主数据Type
     * @param detailInfos          返回的多行数据存放的List
     * @param bean                 POJO对象
     * @param detailInfoType       多行数据的Type
     * @param <T>                  主数据
     * @param <D>                  多行数据
     * @return 主数据
     */
    public static <T extends ColumnIndexModel, D extends ColumnDetailModel> T fromBean(Class<T> columnIndexModelType, List<ColumnDetailModel> detailInfos, Object bean, Class<D> detailInfoType) {

        // A null bean yields null and adds nothing to detailInfos.
        if (bean == null) {
            return null;
        }

        // The lookup uses the bean's runtime class, not the declared type of the argument.
        BeanMapInfo beanMapInfo = columnMapFactory.getMapInfo(bean.getClass());
        if (beanMapInfo == null) {
            throw new IllegalArgumentException(String.format("Bean type %s doesn't support mapping", bean.getClass().getName()));
        }


        T model;
        try {
            // The row type needs an accessible no-argument constructor; any failure is wrapped.
            model = columnIndexModelType.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        populateColumnIndexModel(model, bean, beanMapInfo);

        for (Map.Entry<String, BeanMapInfo> details : beanMapInfo.getDetailMapInfos().entrySet()) {
            String[] keys = StringUtils.split(details.getKey(), ':');
            // For key "items:ITEM", each element of the bean's items collection becomes one
            // detailInfoType row tagged "ITEM". The rows are appended to detailInfos in the
            // collection's iteration order.
            populateColumnIndexModelDetail(detailInfoType, detailInfos, bean, keys[0], keys[1], details.getValue());
        }

        return model;

    }

    /**
     * 将ColumnIntdexModel的数据转换为Object
     *
     * @param model       实体
     * @param bean        参数
     * @param beanMapInfo Biean映射信息
     */
    protected static void populateBean(ColumnIndexModel model, Object bean, BeanMapInfo beanMapInfo) {
        // A null row or bean is skipped silently, so a missing main record leaves the bean's
        // properties at their initial values.
        if (model == null || bean == null) {
            return;
        }
        for (ColumnMapInfo columnMapInfo : beanMapInfo.getColumnMapInfos()) {
            try {
                // Each mapped property is set to the converter's value for the string found at
                // that property's column index.
                PropertyUtils.setProperty(bean, columnMapInfo.getProperty(),
                        columnConverter.fromString(model.getData(columnMapInfo.getColumnIndex()), columnMapInfo));
            } catch (RuntimeException e) {
                // Runtime exceptions pass through unchanged; checked exceptions from PropertyUtils
                // are wrapped.
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 将多行基础数据转换为Bean参数
     *
     * @param details     基础数据
     * @param bean        Bean
     * @param property    映射条件
     * @param beanMapInfo BeanMapInfo
     */
    protected static void populateBeanDetail(List<ColumnDetailModel> details, Object bean, String property, BeanMapInfo beanMapInfo) {
        // A null or empty row list leaves the property as it was, rather than setting it to an
        // empty list.
        if (details == null || details.size() == 0 || bean == null) {
            return;
        }

        List<Object> detailInfos = new ArrayList<Object>();
        for (ColumnIndexModel model : details) {
            Object element;
            try {
                // Each element is created from the nested mapping's type, which needs an
                // accessible no-argument constructor.
                element = beanMapInfo.getType().newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Only the nested mapping's columnMapInfos are applied, so detail mappings declared on
            // the element type are not filled here.
            populateBean(model, element, beanMapInfo);
            detailInfos.add(element);
        }

        try {
            // The property receives an ArrayList in row order, so its type must accept a List.
            PropertyUtils.setProperty(bean, property, detailInfos);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 将Bean数据转换为基础数据
     *
     * @param model       基础数据
     * @param bean        Bean
     * @param beanMapInfo BeanMapInfo
     */
    protected static void populateColumnIndexModel(ColumnIndexModel model, Object bean, BeanMapInfo beanMapInfo) {
        if (model == null || bean == null) {
            return;
        }
        for (ColumnMapInfo columnMapInfo : beanMapInfo.getColumnMapInfos()) {
            try {
                // The converted string of each mapped property is written into the column index
                // that its ColumnMapInfo names.
                model.setData(columnMapInfo.getColumnIndex(),
                        columnConverter.toString(PropertyUtils.getProperty(bean, columnMapInfo.getProperty()), columnMapInfo));
            } catch (RuntimeException e) {
                // Runtime exceptions pass through; checked reflection exceptions are wrapped.
                throw e;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 将Bean多行数据转换为基础多行数据
     *
     * @param columnIndexModelType 多行数据类型
     * @param details              多行数据结果
     * @param bean                 参数
     * @param property             参数字段
     * @param mapKey               MapKey
     * @param beanMapInfo          BeanMapInfo
     * @param <T>                  多行数据类型
     */
    protected static <T extends ColumnDetailModel> void populateColumnIndexModelDetail(Class<T> columnIndexModelType, List<ColumnDetailModel> details, Object bean, String property, String mapKey, BeanMapInfo beanMapInfo) {
        // A null bean returns at once and adds no rows.
        if (bean == null) {
            return;
        }
        Collection<?> detailInfos = null;
        try {
            // If the property does not hold a Collection, the ClassCastException is caught here
            // and wrapped like other failures.
            detailInfos = (Collection<?>) PropertyUtils.getProperty(bean, property);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // A null or empty collection adds no rows for this map key.
        if (CollectionUtils.isEmpty(detailInfos)) {
            return;
        }


        for (Object element : detailInfos) {
            T model;
            try {
                model = columnIndexModelType.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            populateColumnIndexModel(model, element, beanMapInfo);
            // Tagging each row with its mapKey lets toBean's mapKey grouping put it back in the
            // same property.
            model.setMapKey(mapKey);
            details.add(model);
        }

    }

}
