/*
 * Wraps an expression in an EXISTS test with a NOT flag; the HQL writer prefixes the inner
 * expression with EXISTS or NOT EXISTS and adds no parentheses itself.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;

/**
 * [NOT] EXISTS expression.
 */
public class ExistsExpression implements Expression {
	private Expression expression;
	private boolean not;

	public ExistsExpression(Expression expression, boolean not) {
		this.expression = expression;
		this.not = not;
	}

	public Expression getExpression() {
		return expression;
	}

	public boolean isNot() {
		return not;
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
