package com.belvalin.wsscclib.pagequery.sqlparser.statement;

/**
 * A parsed or built statement; toString() gives its text.
 */
public interface Statement {
}
