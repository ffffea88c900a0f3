/*
 * Contract between the paged query and the database: one call fills a Page with mapped,
 * dialect-limited rows, and the other counts rows for the same SQL arguments.
 */
package com.belvalin.wsscclib.pagequery.impl.jdbc;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.dao.AbstractJdbcDAO;

import java.util.List;

import org.hibernate.dialect.Dialect;
import org.springframework.jdbc.core.RowMapper;

public interface JdbcQueryDAO extends AbstractJdbcDAO {

	void findBySQLWithPage(Page page, String sql, List<SqlParameter> args, RowMapper rowMapper, Dialect dialect);

	long countBySQL(String sql, List<SqlParameter> args);
}
