/*
 * Function-call node built in one of two forms: with an argument list, or with the all-columns
 * flag for name(*). Each constructor leaves the other form's field at its default, so parameters
 * is null when allColumns is set.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.ExpressionList;

/**
 * name(parameters), or name(*) when allColumns is set.
 */
public class Function implements Expression {
	private String name;
	private ExpressionList parameters;
	private boolean allColumns;

	public Function(String name, ExpressionList parameters) {
		this.name = name;
		this.parameters = parameters;
	}

	/**
	 * Passing false gives a function with neither a parameter list nor a star.
	 */
	public Function(String name, boolean allColumns) {
		this.name = name;
		this.allColumns = allColumns;
	}

	public String getName() {
		return name;
	}

	public ExpressionList getParameters() {
		return parameters;
	}

	public boolean isAllColumns() {
		return allColumns;
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
