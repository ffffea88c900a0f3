/*
 * Holds the clauses of one select as mutable fields, filled by the parser through setters and read
 * back by the select writer through accept. The parser sets only the items, the from list and the
 * optional where; the other clauses stay null until their setters are called, and the writer then
 * leaves them out.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;

import java.util.List;

/**
 * SELECT [DISTINCT] items FROM items [WHERE] [GROUP BY] [HAVING] [ORDER BY]. Null or empty lists
 * are left out when written.
 */
public class PlainSelect implements SelectBody {
	/**
	 * The writer checks only whether this is null when deciding to emit DISTINCT; its contents are
	 * not consulted.
	 */
	private Distinct distinct;
	private List selectItems;
	private List fromItems;
	private Expression where;
	private List groupByColumnReferences;
	private Expression having;
	private List orderByElements;

	public void accept(SelectVisitor selectVisitor) {
		selectVisitor.visit(this);
	}

	public Distinct getDistinct() {
		return distinct;
	}

	public void setDistinct(Distinct distinct) {
		this.distinct = distinct;
	}

	public List getSelectItems() {
		return selectItems;
	}

	public void setSelectItems(List selectItems) {
		this.selectItems = selectItems;
	}

	public List getFromItems() {
		return fromItems;
	}

	public void setFromItems(List fromItems) {
		this.fromItems = fromItems;
	}

	/**
	 * Needs setFromItems first, because fromItems starts null; the parser makes that call before
	 * adding any table.
	 */
	@SuppressWarnings("unchecked")
	public void addFromItem(FromItem fromItem) {
		fromItems.add(fromItem);
	}

	public Expression getWhere() {
		return where;
	}

	public void setWhere(Expression where) {
		this.where = where;
	}

	public List getGroupByColumnReferences() {
		return groupByColumnReferences;
	}

	public void setGroupByColumnReferences(List groupByColumnReferences) {
		this.groupByColumnReferences = groupByColumnReferences;
	}

	public Expression getHaving() {
		return having;
	}

	public void setHaving(Expression having) {
		this.having = having;
	}

	public List getOrderByElements() {
		return orderByElements;
	}

	public void setOrderByElements(List orderByElements) {
		this.orderByElements = orderByElements;
	}
}
