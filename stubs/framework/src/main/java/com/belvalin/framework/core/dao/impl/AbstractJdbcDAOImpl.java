// Stand-in for the maker's library com.belvalin.framework (core.dao.impl): JDBC data access base over Spring's JdbcTemplate.
package com.belvalin.framework.core.dao.impl;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

import com.belvalin.framework.core.dao.AbstractJdbcDAO;

public class AbstractJdbcDAOImpl extends JdbcDaoSupport implements AbstractJdbcDAO {

    /** The single number the query returns; 0 when it is null. */
    protected long queryForLong(String sql) {
        Long value = getJdbcTemplate().queryForObject(sql, Long.class);
        return value == null ? 0 : value;
    }

    protected long queryForLong(String sql, Object[] args, int[] argTypes) {
        Long value = getJdbcTemplate().queryForObject(sql, args, argTypes, Long.class);
        return value == null ? 0 : value;
    }
}
