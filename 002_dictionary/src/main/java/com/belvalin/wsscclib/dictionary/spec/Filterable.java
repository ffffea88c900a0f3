/*
 * Marks an object that carries a filter value of type F.
 */
package com.belvalin.wsscclib.dictionary.spec;

public interface Filterable<F> {
	F getFilter();
	void setFilter(F f);
}
