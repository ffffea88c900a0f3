/*
 * Provider for the HOSPITAL type key, used by the factory as its lookup key. Its load returns null
 * for every id, and query leaves the page untouched.
 */
package com.belvalin.wsscclib.simpleapprove.objecttype;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.wsscclib.simpleapprove.engine.objecttype.AbstractAuditObjectProvider;
import com.belvalin.wsscclib.simpleapprove.engine.objecttype.AuditObjectInfo;

public class HospitalObjectProvider extends AbstractAuditObjectProvider {

	public HospitalObjectProvider() {
		super(ObjectTypeConstants.HOSPITAL);
	}

	@Override
	public AuditObjectInfo load(String objectId) {
		return null;
	}

	@Override
	public void query(Page page, String query) {

	}

}
