/*
 * Builds where-clause expressions against one table. Each method turns a column name into a Column
 * bound to that table and pairs it with a value through ExpressionFactory. Comparison and like
 * values become ParameterValue nodes rather than literals. In lists become a named parameter list,
 * and the null checks take no value at all.
 */
package com.belvalin.wsscclib.pagequery.sqlparser;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.MatchMode;
import com.belvalin.wsscclib.pagequery.sqlparser.schema.Column;
import com.belvalin.wsscclib.pagequery.sqlparser.schema.Table;

import java.util.Arrays;
import java.util.Collection;

public class EntityCriterions {

	private Table table;

	public EntityCriterions(Table table) {
		this.table = table;
	}

	public Expression eq(String column, Object value) {
		return ExpressionFactory.eq(createColumn(column), ExpressionFactory.createParameterValue(value));
	}

	public Expression notEq(String column, Object value) {
		return ExpressionFactory.notEq(createColumn(column), ExpressionFactory.createParameterValue(value));
	}

	public Expression gt(String column, Object value) {
		return ExpressionFactory.gt(createColumn(column), ExpressionFactory.createParameterValue(value));
	}

	public Expression gtEq(String column, Object value) {
		return ExpressionFactory.gtEq(createColumn(column), ExpressionFactory.createParameterValue(value));
	}

	public Expression lt(String column, Object value) {
		return ExpressionFactory.lt(createColumn(column), ExpressionFactory.createParameterValue(value));
	}

	private Column createColumn(String column) {
		return ExpressionFactory.createColumn(table, column);
	}

	public Expression ltEq(String column, Object value) {
		return ExpressionFactory.ltEq(createColumn(column), ExpressionFactory.createParameterValue(value));
	}

	/**
	 * Arrays.asList gives a fixed-size list view over the array, so the array's elements become
	 * the list entries without copying.
	 */
	public Expression in(String columnName, Object[] values) {
		return in(columnName, Arrays.asList(values));
	}

	@SuppressWarnings("unchecked")
	public Expression in(String columnName, Collection values) {
		Column column = createColumn(columnName);
		return ExpressionFactory.in(column, ExpressionFactory.createNamedParameterList(column.getName("_"), values));
	}

	@SuppressWarnings("unchecked")
	public Expression in(String columnName, Object values) {
		// Dispatch order matters: Object[] is tested first, then Collection, and anything else
		// becomes a one-element list. That includes primitive arrays such as int[], which are not
		// Object[], so an int[] becomes one element, not several.
		if (values instanceof Object[]) {
			return in(columnName, (Object[]) values);
		} else if (values instanceof Collection) {
			return in(columnName, (Collection) values);
		} else {
			return in(columnName, new Object[] { values });
		}
	}

	public Expression like(String columnName, String value, MatchMode matchMode) {
		// The value goes through the MatchMode before binding, as done in ExpressionFactory.like.
		return ExpressionFactory.like(createColumn(columnName), value, matchMode);
	}

	public Expression notLike(String columnName, String value, MatchMode matchMode) {
		return ExpressionFactory.notLike(createColumn(columnName), value, matchMode);
	}

	public Expression isNull(String columnName) {
		return ExpressionFactory.isNull(createColumn(columnName));
	}

	public Expression isNotNull(String columnName) {
		return ExpressionFactory.isNotNull(createColumn(columnName));
	}
}
