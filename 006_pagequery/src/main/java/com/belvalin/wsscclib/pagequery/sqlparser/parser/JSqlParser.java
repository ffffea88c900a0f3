/*
 * Parses the text read from a reader into a statement tree.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.parser;

import com.belvalin.wsscclib.pagequery.sqlparser.statement.Statement;

import java.io.Reader;

public interface JSqlParser {
	Statement parse(Reader statementReader);
}
