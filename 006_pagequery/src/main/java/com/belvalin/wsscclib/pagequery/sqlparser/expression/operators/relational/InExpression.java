/*
 * Holds a membership test: the left expression, the list of items and a NOT flag. The HQL writer
 * emits the left side, then IN or NOT IN, then lets the items list write itself, parentheses
 * included.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;

/**
 * expression [NOT] IN items.
 */
public class InExpression implements Expression {
	private Expression leftExpression;
	private ItemsList itemsList;
	private boolean not;

	public InExpression(Expression leftExpression, ItemsList itemsList, boolean not) {
		this.leftExpression = leftExpression;
		this.itemsList = itemsList;
		this.not = not;
	}

	public Expression getLeftExpression() {
		return leftExpression;
	}

	public ItemsList getItemsList() {
		return itemsList;
	}

	public boolean isNot() {
		return not;
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
