package com.belvalin.wsscclib.pagequery.sqlparser.exception;

/**
 * Thrown when a statement cannot be parsed. Unchecked, so callers need not declare it.
 */
public class SqlParserException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public SqlParserException(String message) {
		super(message);
	}
}
