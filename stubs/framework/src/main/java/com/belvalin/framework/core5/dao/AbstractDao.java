// Stand-in for the maker's library com.belvalin.framework (core5.dao): the basic data access operations.
package com.belvalin.framework.core5.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.belvalin.framework.core.bo.Sorts;
import com.belvalin.framework.core5.storeprocedure.bean.SpSupportBean;

public interface AbstractDao<T> {

    /** The entity with this id, or null when there is none. */
    T load(Serializable id);

    /** Inserts a new entity or updates a known one. */
    void save(T entity);

    void delete(T entity);

    List<T> findAll();

    List<T> findAll(Sorts sorts);

    /** Entities whose property equals value (a null value matches null), ordered by sorts. */
    List<T> findBy(String property, Object value, Sorts sorts);

    /** Entities matching every property = value pair. */
    List<T> findBy(Map<String, ?> values);

    /** The first entity whose property equals value, or null. */
    T findUniqueBy(String property, Object value);

    /**
     * Calls the stored procedure name with the @SpIn fields of bean and writes its OUT values back
     * to the @SpOut fields.
     */
    void executeStoreProcedure(String name, SpSupportBean bean);
}
