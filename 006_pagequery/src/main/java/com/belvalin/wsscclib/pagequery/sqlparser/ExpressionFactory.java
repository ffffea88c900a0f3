/*
 * Static factory for the sqlparser expression tree. Each method constructs exactly one node, so
 * callers such as EntityCriterions can compose conditions, arithmetic, literals, parameters and
 * schema references without touching the node constructors. Every negated form reuses the positive
 * node class with a true flag: notBetween, isNotNull, notIn, notLike and notExists. Literal
 * factories wrap plain Java values. The private constructor keeps the class from being
 * instantiated.
 */
package com.belvalin.wsscclib.pagequery.sqlparser;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.MatchMode;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.Function;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.JdbcParameter;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.DateValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.DoubleValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.LongValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.NamedParameterList;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.NullValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.ParameterValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.StringValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.TimeValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values.TimestampValue;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.InverseExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.Parenthesis;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.arithmetic.Addition;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.arithmetic.Division;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.arithmetic.Multiplication;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.arithmetic.Subtraction;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.conditional.AndExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.conditional.OrExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.Between;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.EqualsTo;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.ExistsExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.ExpressionList;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.GreaterThan;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.GreaterThanEquals;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.InExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.IsNullExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.ItemsList;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.LessThan;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.LessThanEquals;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.LikeExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.NotEqualsTo;
import com.belvalin.wsscclib.pagequery.sqlparser.schema.Column;
import com.belvalin.wsscclib.pagequery.sqlparser.schema.Table;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Collection;

public class ExpressionFactory {
	private ExpressionFactory() {
	}

	public static AndExpression and(Expression left, Expression right) {
		return new AndExpression(left, right);
	}

	public static OrExpression or(Expression left, Expression right) {
		return new OrExpression(left, right);
	}

	public static EqualsTo eq(Expression left, Expression right) {
		return new EqualsTo(left, right);
	}

	public static NotEqualsTo notEq(Expression left, Expression right) {
		return new NotEqualsTo(left, right);
	}

	public static GreaterThan gt(Expression left, Expression right) {
		return new GreaterThan(left, right);
	}

	public static GreaterThanEquals gtEq(Expression left, Expression right) {
		return new GreaterThanEquals(left, right);
	}

	public static LessThan lt(Expression left, Expression right) {
		return new LessThan(left, right);
	}

	public static LessThanEquals ltEq(Expression left, Expression right) {
		return new LessThanEquals(left, right);
	}

	public static Between between(Expression expression, Expression from, Expression to) {
		return new Between(expression, from, to);
	}

	/**
	 * The extra true argument selects the negated variant of the same Between class; between uses
	 * the three-argument constructor instead.
	 */
	public static Between notBetween(Expression expression, Expression from, Expression to) {
		return new Between(expression, from, to, true);
	}

	/**
	 * The boolean is the negation flag of IsNullExpression: false here, and true in isNotNull.
	 */
	public static IsNullExpression isNull(Expression expression) {
		return new IsNullExpression(expression, false);
	}

	public static IsNullExpression isNotNull(Expression expression) {
		return new IsNullExpression(expression, true);
	}

	/**
	 * The item list can be any ItemsList, for example the NamedParameterList from
	 * createNamedParameterList, as EntityCriterions.in does. The false flag marks this as the
	 * positive form.
	 */
	public static InExpression in(Expression expression, ItemsList itemsList) {
		return new InExpression(expression, itemsList, false);
	}

	public static InExpression notIn(Expression expression, ItemsList itemsList) {
		return new InExpression(expression, itemsList, true);
	}

	/**
	 * The pattern is first reshaped by MatchMode.toMatchString and then wrapped as a
	 * ParameterValue. Whatever the match mode adds is therefore part of the bound value, not of
	 * the SQL text.
	 */
	public static LikeExpression like(Expression expression, String value, MatchMode matchMode) {
		return new LikeExpression(expression, createParameterValue(matchMode.toMatchString(value)));
	}

	public static LikeExpression notLike(Expression expression, String value, MatchMode matchMode) {
		// Uses the four-argument LikeExpression constructor: true sets negation and the last
		// argument is passed as null, while the pattern is built exactly as in like.
		return new LikeExpression(expression, createParameterValue(matchMode.toMatchString(value)), true, null);
	}

	public static ExistsExpression exists(Expression expression) {
		return new ExistsExpression(expression, false);
	}

	public static ExistsExpression notExists(Expression expression) {
		return new ExistsExpression(expression, true);
	}

	public static StringValue createString(String value) {
		return new StringValue(value, false);
	}

	public static DoubleValue createDouble(double value) {
		return new DoubleValue(value);
	}

	public static LongValue createLong(long value) {
		return new LongValue(value);
	}

	/**
	 * The String overloads of the date, time and timestamp factories surround the text with single
	 * quotes before handing it to the node, so callers pass bare text; for example abc becomes
	 * 'abc'. The typed overloads pass the JDBC value object through unchanged.
	 */
	public static DateValue createDate(String value) {
		return new DateValue("'" + value + "'");
	}

	public static DateValue createDate(Date value) {
		return new DateValue(value);
	}

	public static TimeValue createTime(String value) {
		return new TimeValue("'" + value + "'");
	}

	public static TimeValue createTime(Time value) {
		return new TimeValue(value);
	}

	public static TimestampValue createTimestamp(String value) {
		return new TimestampValue("'" + value + "'");
	}

	public static TimestampValue createTimestamp(Timestamp value) {
		return new TimestampValue(value);
	}

	/**
	 * A java.util.Date is converted through its millisecond value into a java.sql.Timestamp and
	 * then handled by the Timestamp overload.
	 */
	public static TimestampValue createTimestamp(java.util.Date value) {
		return createTimestamp(new Timestamp(value.getTime()));
	}

	/**
	 * Returns the shared NullValue.NULL constant rather than a new node, as createJdbcParameter
	 * does with JdbcParameter.PARAMETER, so repeated calls hand out the same object.
	 */
	public static NullValue createNullValue() {
		return NullValue.NULL;
	}

	public static JdbcParameter createJdbcParameter() {
		return JdbcParameter.PARAMETER;
	}

	public static Addition add(Expression left, Expression right) {
		return new Addition(left, right);
	}

	public static Subtraction minus(Expression left, Expression right) {
		return new Subtraction(left, right);
	}

	public static Multiplication multiply(Expression left, Expression right) {
		return new Multiplication(left, right);
	}

	public static Division divide(Expression left, Expression right) {
		return new Division(left, right);
	}

	/**
	 * Wraps the expression in a Parenthesis node, which lets callers group a condition such as an
	 * or inside an and explicitly.
	 */
	public static Parenthesis bracket(Expression expression) {
		return new Parenthesis(expression);
	}

	public static InverseExpression inverse(Expression expression) {
		return new InverseExpression(expression);
	}

	public static Function createFunction(String name, ExpressionList parameters) {
		return new Function(name, parameters);
	}

	public static Function createFunction(String name, boolean allColumns) {
		return new Function(name, allColumns);
	}

	public static Column createColumn(Table table, String columnName) {
		return new Column(table, columnName);
	}

	public static Table createTable(String schema, String tableName, String alias) {
		return new Table(schema, tableName, alias);
	}

	/**
	 * Same as the three-argument form with a null schema, so the table is referenced by name and
	 * alias only.
	 */
	public static Table createTable(String tableName, String alias) {
		return new Table(null, tableName, alias);
	}

	/**
	 * Without a type argument the SQL type is left to ParameterValue's own constructor; the
	 * overload below fixes it explicitly.
	 */
	public static ParameterValue createParameterValue(Object value) {
		return new ParameterValue(value);
	}

	public static ParameterValue createParameterValue(Object value, int sqlType) {
		return new ParameterValue(value, sqlType);
	}

	/**
	 * The values collection is handed to NamedParameterList as given; the overload below also
	 * fixes an explicit SQL type for the list.
	 */
	public static NamedParameterList createNamedParameterList(String name, Collection values) {
		return new NamedParameterList(name, values);
	}

	public static NamedParameterList createNamedParameterList(String name, Collection values, int sqlType) {
		return new NamedParameterList(name, values, sqlType);
	}
}
