/*
 * Reads numeric columns from a ResultSet as boxed values, giving null where the column is SQL NULL
 * instead of the 0 that the primitive JDBC getters return.
 */
package com.belvalin.wsscclib.pagequery.impl.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

public class ResultSetWrapper {
	private final ResultSet resultSet;

	public ResultSet getResultSet() {
		return resultSet;
	}

	public ResultSetWrapper(ResultSet resultSet) {
		super();
		this.resultSet = resultSet;
	}

	public Byte getByte(int columnIndex) throws SQLException {
		byte value = resultSet.getByte(columnIndex);
		// wasNull reports on the column read last, so it is checked right after the read; reading
		// another column in between would change the answer. Every getter below follows the same
		// pattern.
		return resultSet.wasNull() ? null : value;
	}

	public Short getShort(int columnIndex) throws SQLException {
		short value = resultSet.getShort(columnIndex);
		return resultSet.wasNull() ? null : value;
	}

	public Integer getInteger(int columnIndex) throws SQLException {
		int value = resultSet.getInt(columnIndex);
		return resultSet.wasNull() ? null : value;
	}

	public Long getLong(int columnIndex) throws SQLException {
		long value = resultSet.getLong(columnIndex);
		return resultSet.wasNull() ? null : value;
	}

	public Float getFloat(int columnIndex) throws SQLException {
		float value = resultSet.getFloat(columnIndex);
		return resultSet.wasNull() ? null : value;
	}

	public Double geDouble(int columnIndex) throws SQLException {
		double value = resultSet.getDouble(columnIndex);
		return resultSet.wasNull() ? null : value;
	}
}
