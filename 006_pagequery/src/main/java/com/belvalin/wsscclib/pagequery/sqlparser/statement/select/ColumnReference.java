package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;

/**
 * A column named in ORDER BY or GROUP BY.
 */
public interface ColumnReference extends Expression {
}
