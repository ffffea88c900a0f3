package com.belvalin.wsscclib.simpleapprove.engine;

/**
 * Builds a function from its input and view page names.
 */
public interface AuditFunctionFactory {
	
	AuditFunction create(String inputPage, String viewPage);

}
