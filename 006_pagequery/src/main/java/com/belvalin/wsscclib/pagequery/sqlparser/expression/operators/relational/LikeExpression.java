/*
 * Holds a pattern match with NOT folded into its operator text and an optional escape string; its
 * own accept reaches the LIKE visit, which appends ESCAPE after the right side.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.BinaryExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;

/**
 * left [NOT] LIKE right [ESCAPE 'escape'].
 */
public class LikeExpression extends BinaryExpression {
	private boolean not;
	/**
	 * Null means no ESCAPE clause; the parser stores the escape without its quotes and with
	 * doubled quotes collapsed.
	 */
	private String escape;

	public LikeExpression(Expression leftExpression, Expression rightExpression) {
		this(leftExpression, rightExpression, false, null);
	}

	public LikeExpression(Expression leftExpression, Expression rightExpression, boolean not, String escape) {
		super(leftExpression, rightExpression);
		this.not = not;
		this.escape = escape;
	}

	public String getEscape() {
		return escape;
	}

	public String getStringExpression() {
		return not ? "NOT LIKE" : "LIKE";
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
