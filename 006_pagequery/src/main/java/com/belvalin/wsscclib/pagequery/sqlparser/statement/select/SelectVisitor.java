/*
 * Callback for walking a select body; PlainSelect is its only case.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

public interface SelectVisitor {
	void visit(PlainSelect plainSelect);
}
