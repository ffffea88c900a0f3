package com.belvalin.wsscclib.exceltemplate;

/**
 * Thrown when a template workbook cannot be opened or read.
 */
public class ExcelException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ExcelException(String message) {
		super(message);
	}

	public ExcelException(String message, Throwable cause) {
		super(message, cause);
	}
}
