/*
 * Wraps a select body as a statement whose toString renders HQL anew on each call.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

import com.belvalin.wsscclib.pagequery.sqlparser.statement.Statement;
import com.belvalin.wsscclib.pagequery.sqlparser.util.deparser.SelectDeParser;
import com.belvalin.wsscclib.pagequery.sqlparser.visitors.HibernateExpressionVisitor;

public class Select implements Statement {
	private SelectBody selectBody;

	public Select(SelectBody selectBody) {
		this.selectBody = selectBody;
	}

	public SelectBody getSelectBody() {
		return selectBody;
	}

	/**
	 * Both writers share one buffer; with no parameter list, the expression visitor writes bound
	 * values as a bare ? and collects nothing.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		selectBody.accept(new SelectDeParser(new HibernateExpressionVisitor(buffer), buffer));
		return buffer.toString();
	}
}
