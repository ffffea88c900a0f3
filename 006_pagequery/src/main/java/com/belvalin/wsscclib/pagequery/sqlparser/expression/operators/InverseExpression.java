/*
 * Wraps one operand under NOT. accept visits only this node, so a visitor must call accept on
 * getExpression to reach the operand.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;

/**
 * NOT expression, the logical inverse.
 */
public class InverseExpression implements Expression {
	private Expression expression;

	public InverseExpression(Expression expression) {
		this.expression = expression;
	}

	public Expression getExpression() {
		return expression;
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
