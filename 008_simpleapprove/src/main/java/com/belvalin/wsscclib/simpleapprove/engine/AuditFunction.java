/*
 * Supplies input and view page names and runs work against a context.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

public interface AuditFunction {
	
	String getInputPage();
	String getViewPage();
	void execute(AuditContext context);
}
