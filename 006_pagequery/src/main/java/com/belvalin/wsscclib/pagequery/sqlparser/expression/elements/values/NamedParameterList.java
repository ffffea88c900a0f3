package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.operators.relational.ItemsList;

import java.util.Collection;

/**
 * An IN list bound as one named list parameter, "(:name)".
 */
public class NamedParameterList implements ItemsList {
	private String name;
	private Collection values;

	public NamedParameterList(String name, Collection values) {
		this.name = name;
		this.values = values;
	}

	/**
	 * Hibernate binds by the values' class, so the JDBC type is not kept.
	 */
	public NamedParameterList(String name, Collection values, int sqlType) {
		this(name, values);
	}

	public String getName() {
		return name;
	}

	public Collection getValues() {
		return values;
	}

	public void accept(ExpressionVisitor expressionVisitor) {
		expressionVisitor.visit(this);
	}
}
