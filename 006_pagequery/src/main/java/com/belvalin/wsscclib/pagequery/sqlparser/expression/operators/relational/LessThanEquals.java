/*
 * Holds a less-or-equal test, built from the two-character token "<=", which the lexer matches
 * before it would fall back to "<".
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.BinaryExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;

public class LessThanEquals extends BinaryExpression {
	public LessThanEquals(Expression leftExpression, Expression rightExpression) {
		super(leftExpression, rightExpression);
	}

	public String getStringExpression() {
		return "<=";
	}
}
