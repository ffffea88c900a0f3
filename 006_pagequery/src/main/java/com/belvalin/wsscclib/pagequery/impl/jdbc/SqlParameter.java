/*
 * Immutable holder of one statement parameter: an optional name, a java.sql.Types code and a
 * value. The two-argument constructor leaves the name null, which marks a positional parameter.
 */
package com.belvalin.wsscclib.pagequery.impl.jdbc;

/**
 * SQL参数：值及其java.sql.Types类型；有名称的参数对应sql中的":name"，其值为集合或数组
 */
public class SqlParameter {

    private final String name;

    private final int sqlType;

    private final Object value;

    public SqlParameter(int sqlType, Object value) {
        this(null, sqlType, value);
    }

    public SqlParameter(String name, int sqlType, Object value) {
        this.name = name;
        this.sqlType = sqlType;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getSqlType() {
        return sqlType;
    }

    public Object getValue() {
        return value;
    }
}
