/*
 * Keeps the explicit grouping of one inner expression so a visitor can write the brackets back;
 * accept does not descend into it.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;

/**
 * (expression)
 */
public class Parenthesis implements Expression {
	private Expression expression;

	public Parenthesis(Expression expression) {
		this.expression = expression;
	}

	public Expression getExpression() {
		return expression;
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
