/*
 * Provider for the COMPANY type key, under which the factory registers it. Its load returns null
 * for every id, and query leaves the given page untouched.
 */
package com.belvalin.wsscclib.simpleapprove.objecttype;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.wsscclib.simpleapprove.engine.objecttype.AbstractAuditObjectProvider;
import com.belvalin.wsscclib.simpleapprove.engine.objecttype.AuditObjectInfo;

public class CompanyObjectProvider extends AbstractAuditObjectProvider {

	public CompanyObjectProvider() {
		super(ObjectTypeConstants.COMPANY);
	}

	@Override
	public AuditObjectInfo load(String objectid) {
		return null;
	}

	@Override
	public void query(Page page, String query) {
		
	}

}
