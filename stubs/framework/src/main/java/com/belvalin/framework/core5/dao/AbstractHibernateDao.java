// Stand-in for the maker's library com.belvalin.framework (core5.dao): data access through Hibernate.
package com.belvalin.framework.core5.dao;

public interface AbstractHibernateDao<T> extends AbstractDao<T> {
}
