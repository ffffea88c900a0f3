/*
 * Marks an object that carries a string code and a display name.
 */
package com.belvalin.wsscclib.dictionary.spec;

public interface CodeName {

	public abstract String getCode();

	public abstract void setCode(String code);

	public abstract String getName();

	public abstract void setName(String name);

}
