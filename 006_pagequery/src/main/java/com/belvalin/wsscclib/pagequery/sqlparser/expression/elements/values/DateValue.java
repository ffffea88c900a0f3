package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values;

import java.sql.Date;

/**
 * From the quoted literal text, or from a value, quoted (e.g. '2020-01-31').
 */
public class DateValue extends LiteralValue {
	public DateValue(String quotedText) {
		super(quotedText);
	}

	public DateValue(Date value) {
		super("'" + value + "'");
	}
}
