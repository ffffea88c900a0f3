// Stand-in for the maker's library com.belvalin.framework (core.dao): untyped Hibernate data access with paging.
package com.belvalin.framework.core.dao;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.bo.Sorts;
import com.belvalin.framework.core5.dao.AbstractHibernateDao;

public interface AbstractHibernateDAO extends AbstractHibernateDao<Object> {

    /** The entity with this id with the named lazy properties loaded, or null when there is none. */
    Object loadWithLazy(Serializable id, String[] propertyNames);

    /**
     * Entities matching every property = value pair, ordered by sorts; with a page, only the rows of
     * that page, which is filled with them (and counted when not counted yet).
     */
    List findBy(Map<String, ?> values, Sorts sorts, Page page);

    /** Runs a count query, binding args (HqlParameter or bare values) to its '?' marks in order. */
    int countByHQL(String hql, List args);
}
