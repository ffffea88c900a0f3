/*
 * Marks an object that has a numeric sort position held as a long.
 */
package com.belvalin.wsscclib.dictionary.spec;

public interface Orderable {
	long getOrder();
	void setOrder(long order);
}
