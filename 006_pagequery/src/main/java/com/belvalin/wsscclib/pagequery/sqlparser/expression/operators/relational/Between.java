/*
 * Holds a range test: the tested expression, both bounds and a NOT flag. The parser sets the flag
 * when NOT comes before BETWEEN, and the HQL writer emits left [NOT] BETWEEN start AND end.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;

/**
 * expression [NOT] BETWEEN start AND end.
 */
public class Between implements Expression {
	private Expression leftExpression;
	private Expression betweenExpressionStart;
	private Expression betweenExpressionEnd;
	/**
	 * Changes only the keyword that is written; the operands keep their order.
	 */
	private boolean not;

	/**
	 * Builds the positive form, with the NOT flag false.
	 */
	public Between(Expression leftExpression, Expression start, Expression end) {
		this(leftExpression, start, end, false);
	}

	public Between(Expression leftExpression, Expression start, Expression end, boolean not) {
		this.leftExpression = leftExpression;
		this.betweenExpressionStart = start;
		this.betweenExpressionEnd = end;
		this.not = not;
	}

	public Expression getLeftExpression() {
		return leftExpression;
	}

	public Expression getBetweenExpressionStart() {
		return betweenExpressionStart;
	}

	public Expression getBetweenExpressionEnd() {
		return betweenExpressionEnd;
	}

	public boolean isNot() {
		return not;
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
