/*
 * Holds the right side of IN as a raw list of expressions; the HQL writer prints the elements
 * comma-separated inside one pair of parentheses, and an empty list as ().
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;

import java.util.List;

/**
 * (expression, expression, ...)
 */
public class ExpressionList implements ItemsList {
	private List expressions;

	public ExpressionList(List expressions) {
		this.expressions = expressions;
	}

	public List getExpressions() {
		return expressions;
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
