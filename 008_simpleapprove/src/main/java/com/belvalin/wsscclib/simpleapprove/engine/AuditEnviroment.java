/*
 * Abstracts a request environment: read-only request parameters, and attributes held in request,
 * session or application scope, as named by the SCOPE constants. Overloads without a scope leave
 * the scope to the implementation. The populate overloads take a bean plus an optional scope and
 * key prefix.
 */
package com.belvalin.wsscclib.simpleapprove.engine;

public interface AuditEnviroment {
	
	public static final String SCOPE_REQUEST = "request";
	
	public static final String SCOPE_SESSION = "session";
	
	public static final String SCOPE_APPLICATION = "application";
	
	public String[] getParameterNames();

	public String getParameter(String key);

	public String[] getParameterValues(String key);
	
	public Object getAttribute(String scope, String key);
	
	public void setAttribute(String scope, String key, Object value);

	public Object getAttribute(String key);

	public void setAttribute(String key, Object value);

	public boolean containsAttribute(String key);
	
	public void removeAttribute(String key);
	
	public void removeAttribute(String scope, String key);
	
	
	void populate(Object bean);

	void populate(String scope, Object bean);

	void populate(String scope, String keyPrefix, Object bean);

}
