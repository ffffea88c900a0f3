package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values;

import java.sql.Timestamp;

/**
 * From the quoted literal text, or from a value, quoted (e.g. '2020-01-31 13:45:00.0').
 */
public class TimestampValue extends LiteralValue {
	public TimestampValue(String quotedText) {
		super(quotedText);
	}

	public TimestampValue(Timestamp value) {
		super("'" + value + "'");
	}
}
