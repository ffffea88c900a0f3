/*
 * Marks an object that accepts a static filter of a self-typed kind.
 */
package com.belvalin.wsscclib.dictionary.spec;

public interface StaticFilterable<T extends StaticFilter<T>> {
	void setStaticFilter(T staticFilter);
}
