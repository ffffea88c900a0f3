/*
 * Represents the difference of two expressions; getStringExpression supplies the "-" that the HQL
 * writer places, padded with spaces, between both operands.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.arithmetic;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.BinaryExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;

public class Subtraction extends BinaryExpression {
	public Subtraction(Expression leftExpression, Expression rightExpression) {
		super(leftExpression, rightExpression);
	}

	public String getStringExpression() {
		return "-";
	}
}
