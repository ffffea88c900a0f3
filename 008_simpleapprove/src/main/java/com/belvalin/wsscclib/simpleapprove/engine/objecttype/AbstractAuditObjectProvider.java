/*
 * Holds state shared by audit object type providers: a type key fixed in the constructor, with no
 * setter, plus query and view page values that stay null until set.
 */
package com.belvalin.wsscclib.simpleapprove.engine.objecttype;

public abstract class AbstractAuditObjectProvider implements AuditObjectTypeProvider{
	
	private String type;
	
	private String queryPage;
	
	private String viewPage;

	public String getQueryPage() {
		return queryPage;
	}

	public void setQueryPage(String queryPage) {
		this.queryPage = queryPage;
	}

	public String getViewPage() {
		return viewPage;
	}

	public void setViewPage(String viewPage) {
		this.viewPage = viewPage;
	}

	public String getType() {
		return type;
	}

	public AbstractAuditObjectProvider(String type) {
		super();
		this.type = type;
	}

	 
	
}
