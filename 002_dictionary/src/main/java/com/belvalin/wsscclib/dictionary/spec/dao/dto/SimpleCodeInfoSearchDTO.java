/*
 * Adds parent, value and filter criteria to the code and name search, typed to match one
 * SimpleCodeInfo model.
 */
package com.belvalin.wsscclib.dictionary.spec.dao.dto;

import com.belvalin.wsscclib.dictionary.spec.impl.SimpleCodeInfo;

public class SimpleCodeInfoSearchDTO<P extends SimpleCodeInfo<P, V, F>, V, F>
extends CodeNameSearchDTO {
	private P parent;
	private V value;
	private F filter;

	public P getParent() {
		return parent;
	}

	public void setParent(P parent) {
		this.parent = parent;
	}

	public V getValue() {
		return value;
	}

	public void setValue(V value) {
		this.value = value;
	}

	public F getFilter() {
		return filter;
	}

	public void setFilter(F filter) {
		this.filter = filter;
	}
}
