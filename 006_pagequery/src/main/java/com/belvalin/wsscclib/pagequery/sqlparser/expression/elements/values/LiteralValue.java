package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;

/**
 * A literal written into the statement as its SQL text, which toString() returns.
 */
public abstract class LiteralValue implements Expression {
	private String text;

	protected LiteralValue(String text) {
		this.text = text;
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}

	public String toString() {
		return text;
	}
}
