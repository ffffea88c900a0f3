/*
 * Collects the parts of a single-table SELECT against one Table and assembles them into a
 * PlainSelect on demand: WHERE conditions, ORDER BY and GROUP BY columns, and select items. Column
 * names given to the add methods become columns bound to that table through ExpressionFactory.
 * Every add method returns the builder so calls can be chained. Each getSelectBody call builds a
 * new PlainSelect from the current lists. MultyEntityBuilder reads the same lists through the
 * getters to merge several tables into one query.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.builder;

import com.belvalin.wsscclib.pagequery.sqlparser.EntityCriterions;
import com.belvalin.wsscclib.pagequery.sqlparser.ExpressionFactory;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.schema.Column;
import com.belvalin.wsscclib.pagequery.sqlparser.schema.Table;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.AllTableColumns;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.PlainSelect;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.Select;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.SelectBody;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.SelectExpressionItem;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.SelectItem;

import java.util.ArrayList;
import java.util.List;

public class EntityBuilder {
	private Table table;
	private ExpressionBuilder clauseBuilder = new ExpressionBuilder();
	private OrderByBuilder orderByBuilder = new OrderByBuilder();
	private List groupByList = new ArrayList();
	private List selectItemList = new ArrayList();
	private EntityCriterions criterions;

	public EntityBuilder(String schema, String tableName, String alias) {
		this(new Table(schema, tableName, alias));
	}

	public EntityBuilder(Table table) {
		this.table = table;
		// The criterions object is made for the same table, so conditions built from it refer to
		// this table's columns.
		this.criterions = new EntityCriterions(table);
	}

	/**
	 * Protected, so MultyEntityBuilder in the same package can use it to bind join, order and
	 * select columns to this entity's table by alias.
	 */
	protected Column createColumn(String columnName) {
		return ExpressionFactory.createColumn(this.table, columnName);
	}

	public Table getTable() {
		return this.table;
	}

	public EntityCriterions getCriterions() {
		return this.criterions;
	}

	public EntityBuilder addClause(Expression expression) {
		this.clauseBuilder.addItem(expression);
		return this;
	}

	public EntityBuilder addOrder(String columnName, boolean asc) {
		this.orderByBuilder.addOrder(createColumn(columnName), asc);
		return this;
	}

	public EntityBuilder addGroupBy(String columnName) {
		this.groupByList.add(createColumn(columnName));
		return this;
	}

	/**
	 * Drops any items added before and leaves one all-columns item for this table; items added
	 * afterwards are appended after it.
	 */
	public EntityBuilder selectAllColumns() {
		this.selectItemList.clear();
		this.selectItemList.add(new AllTableColumns(this.table));
		return this;
	}

	public EntityBuilder addSelectItem(SelectItem selectItem) {
		this.selectItemList.add(selectItem);
		return this;
	}

	public EntityBuilder addSelectItem(String column) {
		return addSelectItem(column, null);
	}

	public EntityBuilder addSelectItem(String column, String alias) {
		return addSelectItem(createColumn(column), alias);
	}

	public EntityBuilder addSelectItem(Expression expression, String alias) {
		return addSelectItem(new SelectExpressionItem(expression, alias));
	}

	public SelectBody getSelectBody() {
		return getSelectBody(true);
	}

	/**
	 * WHERE is every added clause joined by AND, or null when none were added; passing false
	 * leaves ORDER BY unset even when orders were added.
	 */
	public SelectBody getSelectBody(boolean includeOrder) {
		PlainSelect selectBody = new PlainSelect();

		selectBody.setFromItems(new ArrayList());
		selectBody.addFromItem(this.table);
		selectBody.setWhere(this.clauseBuilder.getExpression());
		selectBody.setSelectItems(this.selectItemList);
		// An empty group-by list is passed as null rather than as an empty list, and the order
		// list below is treated the same way.
		selectBody
				.setGroupByColumnReferences(this.groupByList.size() > 0 ? this.groupByList
						: null);
		if (includeOrder) {
			selectBody
					.setOrderByElements(this.orderByBuilder.getItemList()
							.size() > 0 ? this.orderByBuilder.getItemList()
							: null);
		}

		return selectBody;
	}

	public Select getSelect() {
		return new Select(getSelectBody());
	}

	public ExpressionBuilder getClauseBuilder() {
		return this.clauseBuilder;
	}

	public List getGroupByList() {
		return this.groupByList;
	}

	public OrderByBuilder getOrderByBuilder() {
		return this.orderByBuilder;
	}

	public List getSelectItemList() {
		return this.selectItemList;
	}
}
