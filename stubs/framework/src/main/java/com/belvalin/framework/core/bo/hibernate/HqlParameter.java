// Stand-in for the maker's library com.belvalin.framework (core.bo.hibernate): one HQL query parameter.
package com.belvalin.framework.core.bo.hibernate;

import java.io.Serializable;

import org.hibernate.type.Type;

public class HqlParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    private final Object value;

    private final Type type;

    /** A positional ('?') parameter. */
    public HqlParameter(Object value) {
        this(null, value, null);
    }

    public HqlParameter(String name, Object value) {
        this(name, value, null);
    }

    public HqlParameter(Object value, Type type) {
        this(null, value, type);
    }

    public HqlParameter(String name, Object value, Type type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public Type getType() {
        return type;
    }
}
