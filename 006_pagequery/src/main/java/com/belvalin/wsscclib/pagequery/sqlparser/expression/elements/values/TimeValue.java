package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values;

import java.sql.Time;

/**
 * From the quoted literal text, or from a value, quoted (e.g. '13:45:00').
 */
public class TimeValue extends LiteralValue {
	public TimeValue(String quotedText) {
		super(quotedText);
	}

	public TimeValue(Time value) {
		super("'" + value + "'");
	}
}
