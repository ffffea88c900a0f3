/*
 * One shared instance stands for every "?" placeholder, and the private constructor prevents
 * others, so a visitor must track parameter position itself.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;

/**
 * A bare "?" whose value the caller binds.
 */
public class JdbcParameter implements Expression {
	public static final JdbcParameter PARAMETER = new JdbcParameter();

	private JdbcParameter() {
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
