/*
 * Audit object info that holds only an id; getObjectName always returns null.
 */
package com.belvalin.wsscclib.simpleapprove.objecttype;

import com.belvalin.wsscclib.simpleapprove.engine.objecttype.AuditObjectInfo;

public class CompanyObject implements AuditObjectInfo{
	
	private String objectid;
	

	/**
	 * Leaves the id null.
	 */
	public CompanyObject() {
	}

	public CompanyObject(String objectid) {
		super();
		this.objectid = objectid;
	}

	public String getObjectId() {
		return objectid;
	}

	public String getObjectName() {
		return null;
	}


}
