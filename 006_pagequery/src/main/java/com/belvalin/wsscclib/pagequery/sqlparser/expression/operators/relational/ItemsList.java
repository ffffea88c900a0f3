package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;

/**
 * The right side of IN: an expression list or a named list parameter.
 */
public interface ItemsList {
	void accept(ExpressionVisitor expressionVisitor);
}
