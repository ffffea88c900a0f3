/*
 * Base for two-operand expressions: subclasses supply only the operator symbol through
 * getStringExpression. accept passes the node typed as BinaryExpression, so every subclass reaches
 * one visitor overload.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression;

/**
 * left operator right.
 */
public abstract class BinaryExpression implements Expression {
	private Expression leftExpression;
	private Expression rightExpression;

	protected BinaryExpression(Expression leftExpression, Expression rightExpression) {
		this.leftExpression = leftExpression;
		this.rightExpression = rightExpression;
	}

	public Expression getLeftExpression() {
		return leftExpression;
	}

	public Expression getRightExpression() {
		return rightExpression;
	}

	public abstract String getStringExpression();

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
