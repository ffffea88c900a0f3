/*
 * Binary node whose operator symbol is "+"; visitors receive it through the BinaryExpression
 * overload and can identify it by that symbol.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.arithmetic;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.BinaryExpression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;

public class Addition extends BinaryExpression {
	public Addition(Expression leftExpression, Expression rightExpression) {
		super(leftExpression, rightExpression);
	}

	public String getStringExpression() {
		return "+";
	}
}
