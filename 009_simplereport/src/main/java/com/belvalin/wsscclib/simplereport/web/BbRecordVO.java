/*
 * Carries the record context that BbRecordAction's view and edit set before forwarding, so the
 * page can read it through getRecordcontext.
 */
package com.belvalin.wsscclib.simplereport.web;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.simplereport.context.BbRecordContext;

public class BbRecordVO implements ValueObject {
	
	private BbRecordContext recordcontext;

	public BbRecordContext getRecordcontext() {
		return recordcontext;
	}

	public void setRecordcontext(BbRecordContext recordcontext) {
		this.recordcontext = recordcontext;
	}

}
