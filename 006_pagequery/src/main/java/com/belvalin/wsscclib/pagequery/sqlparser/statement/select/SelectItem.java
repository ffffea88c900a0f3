package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

/**
 * An item of the select list.
 */
public interface SelectItem {
}
