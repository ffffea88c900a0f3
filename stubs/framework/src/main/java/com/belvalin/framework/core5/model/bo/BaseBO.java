// Stand-in for the maker's library com.belvalin.framework (core5.model.bo): entity base, equal by class and id.
package com.belvalin.framework.core5.model.bo;

import java.io.Serializable;

import org.hibernate.Hibernate;

public abstract class BaseBO<ID extends Serializable> implements Serializable {

    private static final long serialVersionUID = 1L;

    public abstract ID getEntityId();

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || !(o instanceof BaseBO) || Hibernate.getClass(this) != Hibernate.getClass(o)) {
            return false;
        }
        ID id = getEntityId();
        return id != null && id.equals(((BaseBO<?>) o).getEntityId());
    }

    @Override
    public int hashCode() {
        ID id = getEntityId();
        return id == null ? System.identityHashCode(this) : id.hashCode();
    }
}
