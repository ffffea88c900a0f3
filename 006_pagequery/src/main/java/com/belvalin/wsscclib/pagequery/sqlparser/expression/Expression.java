/*
 * Common node type; accept hands the node to a visitor's matching overload.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression;

public interface Expression {
	void accept(ExpressionVisitor expressionVisitor);
}
