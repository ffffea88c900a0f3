package com.belvalin.wsscclib.pagequery.sqlparser.statement.select;

/**
 * The select item "*".
 */
public class AllColumns implements SelectItem {
}
