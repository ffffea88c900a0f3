/*
 * Marks an object that belongs to a catalog of type C.
 */
package com.belvalin.wsscclib.dictionary.spec;

public interface Catalogable<C> {
	public C getCatalog();
	public void setCatalog(C catalog);
}
