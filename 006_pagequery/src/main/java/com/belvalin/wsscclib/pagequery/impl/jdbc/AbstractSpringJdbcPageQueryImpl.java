/*
 * Runs a paged SQL query for a filter set through Spring JDBC and leaves each row's mapping to a
 * subclass. innerQuery gets the row and count SQL from the inherited initQuery and populateQuery.
 * When the page's total is still negative, it fills the total through count. It then passes the
 * row SQL, the arguments, this object as RowMapper and the dialect to the JdbcQueryDAO. The
 * dialect is either set directly or looked up lazily as the bean "defaultDialect". If no dialect
 * was injected, setApplicationContext must have run before the first getDialect call, or the
 * lookup dereferences a null context.
 */
package com.belvalin.wsscclib.pagequery.impl.jdbc;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.AbstractQLPageQuery;
import com.belvalin.wsscclib.pagequery.util.HqlUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.dialect.Dialect;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.jdbc.core.RowMapper;

public abstract class AbstractSpringJdbcPageQueryImpl<F extends Filters>
		extends AbstractQLPageQuery<F, SqlParameter> implements RowMapper, ApplicationContextAware {

	private JdbcQueryDAO jdbcQueryDAO;
	private Dialect dialect;

	public void setDialect(Dialect dialect) {
		this.dialect = dialect;
	}

	private ApplicationContext context;

	/**
	 * Synchronized so the null check, the bean lookup and the assignment happen under one lock,
	 * and concurrent first callers do not each look the dialect up.
	 */
	public synchronized Dialect getDialect() {
		if (dialect == null) {
			dialect = (Dialect) context.getBean("defaultDialect");
		}
		return dialect;
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		context = applicationContext;

	}

	public void setJdbcQueryDAO(JdbcQueryDAO jdbcQueryDAO) {
		this.jdbcQueryDAO = jdbcQueryDAO;
	}

	protected void innerQuery(Page page, F filters, Sorts sorts) {
		StringBuffer querySql = new StringBuffer();
		StringBuffer countSql = new StringBuffer();
		initQuery(querySql, countSql);
		List<SqlParameter> args = new ArrayList<SqlParameter>();
		// A negative total marks it as unknown, so a page that already carries its total skips the
		// extra count query. count builds its own fresh buffers and arguments, so this call leaves
		// the buffers below untouched.
		if (page.getTotalSize() < 0) {
			page.setTotalSize((int) count(filters));
		}
		populateQuery(querySql, countSql, args, filters, sorts);
		jdbcQueryDAO.findBySQLWithPage(page, querySql.toString(), args, this, getDialect());
	}

	public long count(F filters) {
		StringBuffer querySql = new StringBuffer();
		StringBuffer countSql = new StringBuffer();
		initQuery(querySql, countSql);
		List<SqlParameter> args = new ArrayList<SqlParameter>();
		// An empty Sorts is passed because ordering cannot change a row count and would only
		// lengthen the SQL.
		populateQuery(querySql, countSql, args, filters, new Sorts());
		// An empty countSql means populateQuery gave no count query, so one is derived from the
		// row query.
		return jdbcQueryDAO.countBySQL(countSql.length() > 0 ? countSql.toString() : HqlUtils
				.getCountHql(querySql.toString()), args);
	}

	@Override
	public Object mapRow(ResultSet rs, int index) throws SQLException {
		// Each row is wrapped so subclasses can read nullable numeric columns as boxed values; the
		// row index is not passed on to them.
		return mapRow(rs, new ResultSetWrapper(rs));
	}

	protected abstract Object mapRow(ResultSet rs, ResultSetWrapper resultSetWrapper) throws SQLException;

}
