/*
 * Renders a PlainSelect as text in a fixed clause order: SELECT, an optional DISTINCT, the items,
 * the FROM list, then WHERE, GROUP BY, HAVING and ORDER BY, each only when present. Keywords,
 * separators and table names are appended here, interleaved with the visitor's output.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.util.deparser;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.ExpressionVisitor;
import com.belvalin.wsscclib.pagequery.sqlparser.schema.Table;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.AllTableColumns;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.CountDistinct;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.OrderByElement;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.PlainSelect;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.SelectExpressionItem;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.select.SelectVisitor;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Writes a select as HQL into the buffer; expressions go through the expression visitor, which
 * must write into the same buffer. All columns of a table are written as its alias (the entity),
 * a table as "Entity alias".
 */
public class SelectDeParser implements SelectVisitor {
	private ExpressionVisitor expressionVisitor;
	private StringBuffer buffer;

	public SelectDeParser(ExpressionVisitor expressionVisitor, StringBuffer buffer) {
		this.expressionVisitor = expressionVisitor;
		this.buffer = buffer;
	}

	public void visit(PlainSelect plainSelect) {
		buffer.append("SELECT ");
		// Any non-null Distinct gives plain DISTINCT; its items and its ON flag are not read here.
		if (plainSelect.getDistinct() != null) {
			buffer.append("DISTINCT ");
		}
		appendSelectItems(plainSelect.getSelectItems());
		buffer.append(" FROM ");
		// Every from item must be a Table and the list must be non-null; for example, schema s,
		// name Item and alias i write s.Item i.
		for (int i = 0; i < plainSelect.getFromItems().size(); i++) {
			Table table = (Table) plainSelect.getFromItems().get(i);
			buffer.append(i > 0 ? ", " : "");
			buffer.append(StringUtils.isEmpty(table.getSchemaName()) ? "" : table.getSchemaName() + ".");
			buffer.append(table.getName());
			buffer.append(StringUtils.isEmpty(table.getAlias()) ? "" : " " + table.getAlias());
		}
		appendExpression(" WHERE ", plainSelect.getWhere());
		appendExpressions(" GROUP BY ", plainSelect.getGroupByColumnReferences());
		appendExpression(" HAVING ", plainSelect.getHaving());
		List orderByElements = plainSelect.getOrderByElements();
		// A null list writes nothing; the first element gets the ORDER BY prefix and later ones a
		// comma, and only descending order adds a keyword.
		for (int i = 0; orderByElements != null && i < orderByElements.size(); i++) {
			OrderByElement element = (OrderByElement) orderByElements.get(i);
			buffer.append(i > 0 ? ", " : " ORDER BY ");
			element.getColumnReference().accept(expressionVisitor);
			buffer.append(element.isAsc() ? "" : " DESC");
		}
	}

	/**
	 * Writes items separated by commas; an item of no type matched below, such as AllColumns,
	 * comes out as *. COUNT(DISTINCT ...) recurses, for example COUNT(DISTINCT i.id, i.name).
	 */
	private void appendSelectItems(List selectItems) {
		for (int i = 0; i < selectItems.size(); i++) {
			Object item = selectItems.get(i);
			buffer.append(i > 0 ? ", " : "");
			if (item instanceof AllTableColumns) {
				buffer.append(((AllTableColumns) item).getTable().getQualifier());
			} else if (item instanceof SelectExpressionItem) {
				SelectExpressionItem expressionItem = (SelectExpressionItem) item;
				expressionItem.getExpression().accept(expressionVisitor);
				buffer.append(expressionItem.getAlias() == null ? "" : " AS " + expressionItem.getAlias());
			} else if (item instanceof CountDistinct) {
				buffer.append("COUNT(DISTINCT ");
				appendSelectItems(((CountDistinct) item).getDistinctSelectItem().getSelectItems());
				buffer.append(")");
			} else {
				buffer.append("*");
			}
		}
	}

	/**
	 * Writes the keyword and the expression only when the expression is non-null, so an absent
	 * clause leaves no text.
	 */
	private void appendExpression(String keyword, Expression expression) {
		if (expression != null) {
			buffer.append(keyword);
			expression.accept(expressionVisitor);
		}
	}

	/**
	 * The keyword precedes the first element and commas precede the rest; a null or empty list
	 * writes nothing, and each element must be an Expression.
	 */
	private void appendExpressions(String keyword, List expressions) {
		for (int i = 0; expressions != null && i < expressions.size(); i++) {
			buffer.append(i > 0 ? ", " : keyword);
			((Expression) expressions.get(i)).accept(expressionVisitor);
		}
	}
}
