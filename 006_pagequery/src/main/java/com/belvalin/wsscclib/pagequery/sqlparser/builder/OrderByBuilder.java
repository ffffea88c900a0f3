/*
 * Collects ORDER BY elements; addOrder wraps a column reference and its direction, and casts the
 * result back so chained calls keep this type.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.builder;

import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.ColumnReference;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.OrderByElement;

public class OrderByBuilder extends ItemsBuilder {
	public OrderByBuilder() {
		super(OrderByElement.class);
	}

	public OrderByBuilder addOrder(ColumnReference columnReference, boolean asc) {
		return (OrderByBuilder) addItem(new OrderByElement(columnReference, asc));
	}
}
