package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

import com.belvalin.wsscclib.pagequery.sqlparser.schema.Table;

/**
 * All columns of one table, i.e. the entity itself in HQL.
 */
public class AllTableColumns implements SelectItem {
	private Table table;

	public AllTableColumns(Table table) {
		this.table = table;
	}

	public Table getTable() {
		return table;
	}
}
