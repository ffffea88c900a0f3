// Stand-in for the maker's library com.belvalin.framework (core.dao): marker of JDBC data access objects.
package com.belvalin.framework.core.dao;

public interface AbstractJdbcDAO {
}
