/*
 * Marks an object whose parent is of the same kind, which forms a tree.
 */
package com.belvalin.wsscclib.dictionary.spec;

public interface Parentable<P extends Parentable<P>> {
	P getParent();
	void setParent(P parent);
}
