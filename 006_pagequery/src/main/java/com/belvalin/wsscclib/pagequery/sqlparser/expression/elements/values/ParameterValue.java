package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;

/**
 * A value bound as a positional parameter ("?"), never written into the statement.
 */
public class ParameterValue implements Expression {
	private Object value;

	public ParameterValue(Object value) {
		this.value = value;
	}

	/**
	 * Hibernate binds by the value's class, so the JDBC type is not kept.
	 */
	public ParameterValue(Object value, int sqlType) {
		this(value);
	}

	public Object getValue() {
		return value;
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
