/*
 * A select body that hands itself to a select visitor.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

public interface SelectBody {
	void accept(SelectVisitor selectVisitor);
}
