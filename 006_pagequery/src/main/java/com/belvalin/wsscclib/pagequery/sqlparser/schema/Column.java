package com.belvalin.wsscclib.pagequery.sqlparser.schema;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.ColumnReference;

import org.apache.commons.lang.StringUtils;

/**
 * A column (an entity property path in HQL) qualified by its table.
 */
public class Column implements ColumnReference {
	private Table table;
	private String columnName;

	public Column(Table table, String columnName) {
		this.table = table;
		this.columnName = columnName;
	}

	/**
	 * The qualified name with every dot replaced by the separator: "." gives item.owner.id, "_"
	 * gives item_owner_id, a valid parameter name.
	 */
	public String getName(String separator) {
		String name = table == null ? columnName : table.getQualifier() + "." + columnName;
		return StringUtils.replace(name, ".", separator);
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
