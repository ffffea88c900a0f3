/*
 * Converts one property value to and from the string stored in a data column. The ColumnMapInfo
 * chooses the rule: DATE and COMPOSE go by column type, and everything else goes by the property's
 * Java type.
 */
package com.belvalin.wsscclib.simpleapprove.data.mapping.converter;

import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnConverter;
import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnMapInfo;
import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnType;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateFormatUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * 按列类型在属性值与列字符串之间转换：STRING、NUMBER 按属性类型转换，DATE 按格式，COMPOSE 为以分隔符连接的 String[]。
 */
public class SimpleColumnConverterImpl implements ColumnConverter {

    private static final String DEFAULT_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DEFAULT_SEPARATOR = ",";

    /**
     * A null value stays null for every type. DATE expects a Date and COMPOSE an Object array,
     * e.g. {A, B} with no format gives A,B; other values use toString, so 3 becomes "3".
     */
    public String toString(Object value, ColumnMapInfo columnMapInfo) {
        if (value == null) {
            return null;
        }
        if (columnMapInfo.getType() == ColumnType.DATE) {
            return DateFormatUtils.format((Date) value, format(columnMapInfo, DEFAULT_DATE_FORMAT));
        }
        if (columnMapInfo.getType() == ColumnType.COMPOSE) {
            return StringUtils.join((Object[]) value, format(columnMapInfo, DEFAULT_SEPARATOR));
        }
        return value.toString();
    }

    /**
     * For DATE, null or empty input gives null, and an unparsable string gives an
     * IllegalArgumentException that wraps the ParseException. For COMPOSE, the string is split on
     * the whole separator, so A,B gives [A, B].
     */
    public Object fromString(String value, ColumnMapInfo columnMapInfo) {
        if (columnMapInfo.getType() == ColumnType.DATE) {
            try {
                return StringUtils.isEmpty(value) ? null
                        : DateUtils.parseDate(value, new String[]{format(columnMapInfo, DEFAULT_DATE_FORMAT)});
            } catch (ParseException e) {
                throw new IllegalArgumentException(String.format("日期[%s]格式有误", value), e);
            }
        }
        if (columnMapInfo.getType() == ColumnType.COMPOSE) {
            return value == null ? null : StringUtils.splitByWholeSeparator(value, format(columnMapInfo, DEFAULT_SEPARATOR));
        }
        // String properties get the raw value back, including null or empty, whatever the column
        // type says.
        if (columnMapInfo.getPropertyType() == String.class) {
            return value;
        }
        // 数字等类型：空值转为包装类型的 null、基本类型的 0
        if (StringUtils.isEmpty(value)) {
            return columnMapInfo.getPropertyType().isPrimitive() ? ConvertUtils.convert((String) null, columnMapInfo.getPropertyType()) : null;
        }
        // Other property types go through ConvertUtils, e.g. "3" for an int field gives 3.
        return ConvertUtils.convert(value, columnMapInfo.getPropertyType());
    }

    /**
     * An empty or null format falls back to the given default, which is what gives ColumnMap's
     * empty default format its meaning.
     */
    private static String format(ColumnMapInfo columnMapInfo, String defaultFormat) {
        return StringUtils.isEmpty(columnMapInfo.getFormat()) ? defaultFormat : columnMapInfo.getFormat();
    }
}
