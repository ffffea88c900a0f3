package com.belvalin.wsscclib.simpleapprove.engine;

/**
 * Builds a function from a define version's access type and access class.
 */
public interface AuditFunctionFactory {
	
	AuditFunction create(String accessType, String accessClass);

}
