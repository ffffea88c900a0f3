package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values;

import org.apache.commons.lang.StringUtils;

/**
 * A string literal. quoted: the value is the SQL literal itself ('it''s'); else the bare text,
 * which is quoted here.
 */
public class StringValue extends LiteralValue {
	public StringValue(String value, boolean quoted) {
		super(quoted ? value : "'" + StringUtils.replace(value, "'", "''") + "'");
	}
}
