package com.belvalin.wsscclib.pagequery.sqlparser.schema;

import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.FromItem;

import org.apache.commons.lang.StringUtils;

/**
 * A table (an entity in HQL) with optional schema and alias.
 */
public class Table implements FromItem {
	private String schemaName;
	private String name;
	private String alias;

	public Table(String schemaName, String name, String alias) {
		this.schemaName = schemaName;
		this.name = name;
		this.alias = alias;
	}

	public String getSchemaName() {
		return schemaName;
	}

	public String getName() {
		return name;
	}

	public String getAlias() {
		return alias;
	}

	/**
	 * The name that qualifies its columns: the alias, else the table name.
	 */
	public String getQualifier() {
		return StringUtils.isNotEmpty(alias) ? alias : name;
	}
}
