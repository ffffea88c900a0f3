/*
 * Runs SQL built from SqlParameter lists on the JdbcTemplate inherited from AbstractJdbcDAOImpl.
 * Both entry points pass the SQL through parseNamedParameter, which expands each named collection
 * or array parameter into a run of "?" placeholders. They then flatten the parameters into
 * parallel value and SQL-type arrays for binding. findBySQLWithPage also wraps the SQL in the
 * dialect's limit clause and splices the limit values into the argument list before the query
 * runs.
 */
package com.belvalin.wsscclib.pagequery.impl.jdbc;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.dao.impl.AbstractJdbcDAOImpl;

import java.lang.reflect.Array;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.hibernate.dialect.Dialect;
import org.springframework.jdbc.core.RowMapper;

public class JdbcQueryDAOImpl extends AbstractJdbcDAOImpl implements JdbcQueryDAO {

	/**
	 * Scans the SQL left to right, one named parameter at a time, so args must be in the order
	 * their names appear in the text. Parameters without a name are copied through untouched. Each
	 * named one must have a non-null, non-empty collection or array value, otherwise
	 * IllegalArgumentException is thrown. Example: "id in (:ids)" with ids = [1, 2, 3] becomes "id
	 * in (?,?,?)", and the list stays a single entry in parsedArgs.
	 */
	protected String parseNamedParameter(String sql, List<SqlParameter> args, List<SqlParameter> parsedArgs) {
		if (CollectionUtils.isEmpty(args)) {
			return sql;
		}
		StringBuffer buffer = new StringBuffer(sql.length());
		for (SqlParameter sqlParameter : args) {
			if (sqlParameter.getName() == null) {
				parsedArgs.add(sqlParameter);
				continue;
			}
			int pos = sql.indexOf(":" + sqlParameter.getName());
			if (pos < 0) {
				throw new IllegalArgumentException(new StringBuffer().append("Named parameter [").append(
						sqlParameter.getName()).append("] not found in sql[").append(sql).append("]").toString());
			} else {
				if (sqlParameter.getValue() == null) {
					throw new IllegalArgumentException(new StringBuffer().append("Named parameter [").append(
							sqlParameter.getName()).append("]'s value is null").toString());
				}
				buffer.append(sql.substring(0, pos));
				// sql now holds only the text after ":name", so the next search and the final
				// append both start after this parameter.
				sql = sql.substring(pos + sqlParameter.getName().length() + 1);
				int size = 0;
				if (sqlParameter.getValue() instanceof Collection) {
					// A collection is kept as the same parameter. An array is copied element by
					// element into a new ArrayList parameter with the same name and type, so both
					// kinds reach binding as collections.
					parsedArgs.add(sqlParameter);
					size = ((Collection) sqlParameter.getValue()).size();
				} else if (sqlParameter.getValue().getClass().isArray()) {
					size = Array.getLength(sqlParameter.getValue());
					ArrayList<Object> list = new ArrayList<Object>();
					for (int i = 0; i < size; i++) {
						list.add(Array.get(sqlParameter.getValue(), i));
					}
					parsedArgs.add(new SqlParameter(sqlParameter.getName(), sqlParameter.getSqlType(), list));
				} else {
					throw new IllegalArgumentException(new StringBuffer().append("Named parameter [").append(
							sqlParameter.getName()).append("]'s value is not collection or array").toString());
				}
				// An empty value would leave no placeholder at all between the brackets, so it is
				// rejected here instead of producing broken SQL.
				if (size == 0) {
					throw new IllegalArgumentException(new StringBuffer().append("Named parameter [").append(
							sqlParameter.getName()).append("]'s value is empty").toString());
				}
				String[] placehoders = new String[size];
				Arrays.fill(placehoders, "?");
				buffer.append(StringUtils.join(placehoders, ","));
			}
		}
		// Appends whatever text follows the last named parameter, or the whole SQL if every
		// parameter was unnamed.
		buffer.append(sql);
		return buffer.toString();
	}

	public long countBySQL(String sql, List<SqlParameter> args) {
		// With no arguments the SQL runs as given and is never scanned for names.
		if (CollectionUtils.isEmpty(args)) {
			return queryForLong(sql);
		} else {
			List<SqlParameter> parsedArgs = new ArrayList<SqlParameter>();
			sql = parseNamedParameter(sql, args, parsedArgs);
			if (logger.isDebugEnabled()) {
				logger.debug(sql);
			}
			int[] sqlTypes = new int[parsedArgs.size()];
			Object[] values = new Object[parsedArgs.size()];
			int i = 0;
			for (SqlParameter sqlParameter : parsedArgs) {
				sqlTypes[i] = sqlParameter.getSqlType();
				values[i] = sqlParameter.getValue();
				i++;
			}
			return queryForLong(sql, values, sqlTypes);
		}
	}

	@SuppressWarnings("unchecked")
	public void findBySQLWithPage(Page page, String sql, List<SqlParameter> args, RowMapper rowMapper, Dialect dialect) {

		List<SqlParameter> parsedArgs = new ArrayList<SqlParameter>();
		sql = parseNamedParameter(sql, args, parsedArgs);
		// page.getStart() is treated as a 1-based row number and turned into a 0-based offset, and
		// values below 1 give offset 0. Example: start 21 with page size 10 gives offset 20, and
		// offset 20 feeds the limit string and the bound values below.
		int start = page.getStart() >= 1 ? page.getStart() - 1 : 0;
		sql = dialect.getLimitString(sql, start, page.getPageSize());
		if (logger.isDebugEnabled()) {
			logger.debug(sql);
		}
		// Limit values are bound as the dialect asks: the row limit (or the upper bound where the
		// dialect uses a maximum) and the offset only when it is non-zero, in the dialect's order,
		// before or after the query arguments. This has to match the placeholders the dialect's
		// limit string adds.
		int limit = dialect.useMaxForLimit() ? start + page.getPageSize() : page.getPageSize();
		// Example with offset 20 and page size 10: a dialect using a maximum binds 30, others bind
		// 10. On the first page the offset is 0, so only the limit value is bound.
		List<SqlParameter> limits = new ArrayList<SqlParameter>();
		if (start > 0) {
			limits.add(new SqlParameter(Types.INTEGER, Integer.valueOf(start)));
		}
		// Reverse order puts the limit before the offset; otherwise the limit follows the offset
		// already in the list.
		limits.add(dialect.bindLimitParametersInReverseOrder() ? 0 : limits.size(),
				new SqlParameter(Types.INTEGER, Integer.valueOf(limit)));
		parsedArgs.addAll(dialect.bindLimitParametersFirst() ? 0 : parsedArgs.size(), limits);
		int[] sqlTypes = new int[parsedArgs.size()];
		Object[] values = new Object[parsedArgs.size()];
		int i = 0;
		for (SqlParameter sqlParameter : parsedArgs) {
			sqlTypes[i] = sqlParameter.getSqlType();
			values[i] = sqlParameter.getValue();
			i++;
		}

		List result = this.getJdbcTemplate().query(sql, values, sqlTypes, rowMapper);
		// The current page size is the number of rows actually returned, which can be below the
		// requested page size on the last page; an empty or null result counts as 0.
		page.setCurrentPageSize(CollectionUtils.isNotEmpty(result) ? result.size() : 0);
		page.setResult(result);
	}

}
