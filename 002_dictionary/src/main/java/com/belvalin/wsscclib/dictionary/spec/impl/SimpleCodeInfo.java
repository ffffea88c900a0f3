package com.belvalin.wsscclib.dictionary.spec.impl;

import com.belvalin.wsscclib.dictionary.spec.Parentable;
import com.belvalin.wsscclib.dictionary.spec.Valueable;

/**
 * Code and name with a parent of the same type and a value of type V. F names the filter type of
 * the dictionary; status, order and filter are left to the entities that declare them.
 */
public class SimpleCodeInfo<P extends SimpleCodeInfo<P, V, F>, V, F> extends BaseCodeName implements
		Parentable<P>, Valueable<V> {

	private static final long serialVersionUID = 1L;
	private P parent;
	private V value;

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
}
