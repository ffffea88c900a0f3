package com.belvalin.wsscclib.simplereport.utils.beanutils;

import java.text.ParseException;
import java.util.Date;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.beanutils.Converter;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * Converts a Date or a text such as "2020-04-01", "2020-04-01 10:30:00" or "20200401" to a
 * java.util.Date. Null and blank text give null; other text throws ConversionException.
 */
public class DateConverter implements Converter {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyyMMdd"};

    public Object convert(Class clazz, Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value == null || StringUtils.isBlank(value.toString())) {
            return null;
        }
        try {
            return DateUtils.parseDateStrictly(value.toString().trim(), PATTERNS);
        } catch (ParseException e) {
            throw new ConversionException("无法转换为日期: " + value, e);
        }
    }
}
