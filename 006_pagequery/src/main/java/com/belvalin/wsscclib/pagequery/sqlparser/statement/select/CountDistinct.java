/*
 * Holds a select item that the select writer renders as COUNT(DISTINCT ...) around the wrapped
 * items, separated by commas.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

/**
 * The select item COUNT(DISTINCT items).
 */
public class CountDistinct implements SelectItem {
	private DistinctSelectItem distinctSelectItem;

	public CountDistinct(DistinctSelectItem distinctSelectItem) {
		this.distinctSelectItem = distinctSelectItem;
	}

	public DistinctSelectItem getDistinctSelectItem() {
		return distinctSelectItem;
	}
}
