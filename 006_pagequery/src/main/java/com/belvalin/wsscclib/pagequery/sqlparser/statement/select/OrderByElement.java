/*
 * Pairs an ORDER BY column with its direction; the select writer adds DESC when asc is false and
 * nothing otherwise.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

public class OrderByElement {
	private ColumnReference columnReference;
	private boolean asc;

	public OrderByElement(ColumnReference columnReference, boolean asc) {
		this.columnReference = columnReference;
		this.asc = asc;
	}

	public ColumnReference getColumnReference() {
		return columnReference;
	}

	public boolean isAsc() {
		return asc;
	}
}
