/*
 * Holds one select-list expression and its optional alias; a null alias means no AS clause is
 * written, as when the parser finds no AS.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;

public class SelectExpressionItem implements SelectItem {
	private Expression expression;
	private String alias;

	public SelectExpressionItem(Expression expression, String alias) {
		this.expression = expression;
		this.alias = alias;
	}

	public Expression getExpression() {
		return expression;
	}

	public String getAlias() {
		return alias;
	}
}
