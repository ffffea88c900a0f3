/*
 * Folds the collected expressions into one condition by joining them with AND.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.builder;

import com.belvalin.wsscclib.pagequery.sqlparser.ExpressionFactory;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;

import java.util.Iterator;

public class ExpressionBuilder extends ItemsBuilder {
	public ExpressionBuilder() {
		super(Expression.class);
	}

	/**
	 * Items a, b, c give and(and(a, b), c); one item is returned as is, and no items give null.
	 */
	public Expression getExpression() {
		Expression result = null;

		if (getItemList().size() != 0) {
			Iterator itr = getItemList().iterator();
			while (itr.hasNext()) {
				Expression expression = (Expression) itr.next();
				if (result == null) {
					result = expression;
				} else {
					result = ExpressionFactory.and(result, expression);
				}
			}
		}

		return result;
	}
}
