/*
 * Marks an object that carries a valid or invalid flag.
 */
package com.belvalin.wsscclib.dictionary.spec;

public interface Statusable {
	public boolean isValid();
	public void setValid(boolean isValid);
}
