/*
 * Binary node for "*"; like the other arithmetic nodes it differs only in the symbol that
 * getStringExpression returns.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.arithmetic;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.BinaryExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;

public class Multiplication extends BinaryExpression {
	public Multiplication(Expression leftExpression, Expression rightExpression) {
		super(leftExpression, rightExpression);
	}

	public String getStringExpression() {
		return "*";
	}
}
