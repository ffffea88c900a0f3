/*
 * Writes the number in decimal via String.valueOf, so -42 becomes "-42".
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values;

public class LongValue extends LiteralValue {
	public LongValue(long value) {
		super(String.valueOf(value));
	}
}
