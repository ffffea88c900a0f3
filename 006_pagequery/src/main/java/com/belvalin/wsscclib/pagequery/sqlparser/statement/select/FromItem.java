package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

/**
 * An item of the FROM list.
 */
public interface FromItem {
}
