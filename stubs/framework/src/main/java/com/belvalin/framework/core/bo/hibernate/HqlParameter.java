// Stand-in for the maker's library com.belvalin.framework (core.bo.hibernate): one HQL query parameter.
package com.belvalin.framework.core.bo.hibernate;

import java.io.Serializable;

public class HqlParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String name;

    private final Object value;

    /** A positional ('?') parameter. */
    public HqlParameter(Object value) {
        this(null, value);
    }

    public HqlParameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
