// Stand-in for the maker's library com.belvalin.framework (core5.storeprocedure): runs one stored procedure
// call whose parameters are the @SpIn/@SpOut fields of an SpSupportBean.
package com.belvalin.framework.core5.storeprocedure;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import com.belvalin.framework.core5.storeprocedure.annotation.SpIn;
import com.belvalin.framework.core5.storeprocedure.annotation.SpOut;
import com.belvalin.framework.core5.storeprocedure.bean.SpSupportBean;

public class StoreProcedureCall {

    private final String name;

    private final SpSupportBean bean;

    /** Parameter fields by their 1-based position. */
    private final Map<Integer, Field> fields = new TreeMap<Integer, Field>();

    public StoreProcedureCall(String name, SpSupportBean bean) {
        this.name = name;
        this.bean = bean;
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                SpIn in = field.getAnnotation(SpIn.class);
                SpOut out = field.getAnnotation(SpOut.class);
                if (in != null || out != null) {
                    field.setAccessible(true);
                    fields.put(in != null ? in.order() : out.order(), field);
                }
            }
        }
    }

    /** The JDBC call text: {call name(?,...)} with one mark per parameter field. */
    private String getSql() {
        StringBuilder sql = new StringBuilder("{call ").append(name).append('(');
        for (int i = 0; i < fields.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        return sql.append(")}").toString();
    }

    /** Binds the IN values, registers the OUT parameters, runs the call and writes the OUT values back. */
    public void execute(Connection connection) throws SQLException {
        CallableStatement cs = connection.prepareCall(getSql());
        try {
            for (Map.Entry<Integer, Field> entry : fields.entrySet()) {
                Field field = entry.getValue();
                int sqlType = sqlType(field.getType());
                if (field.isAnnotationPresent(SpOut.class)) {
                    cs.registerOutParameter(entry.getKey(), sqlType);
                } else {
                    setIn(cs, entry.getKey(), sqlType, get(field));
                }
            }
            cs.execute();
            for (Map.Entry<Integer, Field> entry : fields.entrySet()) {
                Field field = entry.getValue();
                if (field.isAnnotationPresent(SpOut.class)) {
                    set(field, getOut(cs, entry.getKey(), field.getType()));
                }
            }
        } finally {
            cs.close();
        }
    }

    private static int sqlType(Class<?> type) {
        if (type == long.class || type == Long.class) {
            return Types.BIGINT;
        }
        if (type == int.class || type == Integer.class || type == boolean.class || type == Boolean.class) {
            return Types.INTEGER;
        }
        if (type == String.class) {
            return Types.VARCHAR;
        }
        if (Date.class.isAssignableFrom(type)) {
            return Types.TIMESTAMP;
        }
        if (type == BigDecimal.class) {
            return Types.NUMERIC;
        }
        if (type == double.class || type == Double.class) {
            return Types.DOUBLE;
        }
        throw new IllegalArgumentException("No SQL type for stored procedure parameter type " + type.getName());
    }

    private static void setIn(CallableStatement cs, int index, int sqlType, Object value) throws SQLException {
        if (value == null) {
            cs.setNull(index, sqlType);
        } else if (value instanceof Boolean) {
            cs.setInt(index, ((Boolean) value).booleanValue() ? 1 : 0);
        } else if (value instanceof Date) {
            cs.setTimestamp(index, new Timestamp(((Date) value).getTime()));
        } else {
            cs.setObject(index, value, sqlType);
        }
    }

    private static Object getOut(CallableStatement cs, int index, Class<?> type) throws SQLException {
        Object value;
        if (type == long.class || type == Long.class) {
            value = cs.getLong(index);
        } else if (type == int.class || type == Integer.class) {
            value = cs.getInt(index);
        } else if (type == boolean.class || type == Boolean.class) {
            value = cs.getInt(index) != 0;
        } else if (type == double.class || type == Double.class) {
            value = cs.getDouble(index);
        } else if (type == String.class) {
            value = cs.getString(index);
        } else if (type == BigDecimal.class) {
            value = cs.getBigDecimal(index);
        } else {
            Timestamp ts = cs.getTimestamp(index);
            value = ts == null ? null : new Date(ts.getTime());
        }
        if (cs.wasNull()) {
            value = null;
        }
        if (value == null && type.isPrimitive()) {
            value = type == boolean.class ? (Object) Boolean.FALSE : type == long.class ? (Object) 0L
                    : type == double.class ? (Object) 0d : (Object) 0;
        }
        return value;
    }

    private Object get(Field field) {
        try {
            return field.get(bean);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private void set(Field field, Object value) {
        try {
            field.set(bean, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
