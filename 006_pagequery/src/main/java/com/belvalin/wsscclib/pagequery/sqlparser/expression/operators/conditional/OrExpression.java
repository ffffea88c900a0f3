/*
 * Joins two conditions with OR, which binds looser than AND in the parser, so a AND b OR c parses
 * as Or(And(a, b), c).
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.conditional;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.BinaryExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;

public class OrExpression extends BinaryExpression {
	public OrExpression(Expression leftExpression, Expression rightExpression) {
		super(leftExpression, rightExpression);
	}

	public String getStringExpression() {
		return "OR";
	}
}
