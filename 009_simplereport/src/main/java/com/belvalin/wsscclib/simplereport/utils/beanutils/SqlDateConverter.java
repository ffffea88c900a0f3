/*
 * Converts through the parent converter, then turns the resulting java.util.Date into a
 * java.sql.Date with the same milliseconds; null stays null.
 */
package com.belvalin.wsscclib.simplereport.utils.beanutils;

public class SqlDateConverter extends DateConverter {

    @Override
    public Object convert(Class clazz, Object value) {
        java.util.Date date = (java.util.Date) super.convert(clazz, value);
        return date == null ? null : new java.sql.Date(date.getTime());
    }

}
