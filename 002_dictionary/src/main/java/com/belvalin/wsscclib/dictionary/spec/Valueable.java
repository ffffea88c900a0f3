/*
 * Marks an object that carries a value of type V.
 */
package com.belvalin.wsscclib.dictionary.spec;

public interface Valueable<V> {
	public V getValue();
	public void setValue(V value);
}
