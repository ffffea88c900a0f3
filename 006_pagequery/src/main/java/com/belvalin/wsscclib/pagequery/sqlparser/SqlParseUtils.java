/*
 * Parses SQL text into a Statement tree. Every call goes through one static CCJSqlParserManager,
 * and the String overload wraps the text in a StringReader before delegating to the Reader
 * overload.
 */
package com.belvalin.wsscclib.pagequery.sqlparser;

import com.belvalin.wsscclib.pagequery.sqlparser.parser.CCJSqlParserManager;
import com.belvalin.wsscclib.pagequery.sqlparser.parser.JSqlParser;
import com.belvalin.wsscclib.pagequery.sqlparser.statement.Statement;

import java.io.Reader;
import java.io.StringReader;

public class SqlParseUtils {
	private static JSqlParser parser = new CCJSqlParserManager();

	public static Statement parse(Reader reader) {
		return parser.parse(reader);
	}

	public static Statement parse(String sql) {
		return parse(new StringReader(sql));
	}
}
