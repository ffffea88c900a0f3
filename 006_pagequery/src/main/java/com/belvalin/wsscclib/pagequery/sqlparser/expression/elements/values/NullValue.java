/*
 * One shared literal whose SQL text is NULL; the private constructor prevents other instances.
 */
package com.belvalin.wsscclib.pagequery.sqlparser.expression.elements.values;

public class NullValue extends LiteralValue {
	public static final NullValue NULL = new NullValue();

	private NullValue() {
		super("NULL");
	}
}
