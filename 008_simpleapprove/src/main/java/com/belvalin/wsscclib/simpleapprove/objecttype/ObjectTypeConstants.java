/*
 * Type keys that providers hand to their base constructor and that the factory uses for lookups.
 */
package com.belvalin.wsscclib.simpleapprove.objecttype;

public interface ObjectTypeConstants {
	public static final String PERSON = "PERSON";
	public static final String COMPANY = "COMPANY";
	public static final String HOSPITAL = "HOSPITAL";
	public static final String CONTENT = "CONTENT";
	public static final String OTHER = "OTHER"; 
}
