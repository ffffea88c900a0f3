/*
 * Text comes from String.valueOf, so 1.5 gives "1.5" and 1e20 gives "1.0E20".
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values;

public class DoubleValue extends LiteralValue {
	public DoubleValue(double value) {
		super(String.valueOf(value));
	}
}
