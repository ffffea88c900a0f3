package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

import java.util.List;

/**
 * The select items counted by {@link CountDistinct}.
 */
public class DistinctSelectItem {
	private List selectItems;

	public DistinctSelectItem(List selectItems) {
		this.selectItems = selectItems;
	}

	public List getSelectItems() {
		return selectItems;
	}
}
