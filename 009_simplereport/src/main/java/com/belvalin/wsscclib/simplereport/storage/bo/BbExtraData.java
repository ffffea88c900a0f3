/*
 * Entity holding one string itemvalue, keyed by a BbExtraDataId of recordId and itembh. The
 * three-argument constructor builds that key from its first two arguments.
 */
package com.belvalin.wsscclib.simplereport.storage.bo;

import com.belvalin.framework.core5.model.bo.BaseBO;

public class BbExtraData extends BaseBO<BbExtraDataId> {

	private BbExtraDataId id;
	private String itemvalue;

	/**
	 * The no-arg form leaves id null until setId is called.
	 */
	public BbExtraData(){}
	
	public BbExtraData(String recordId, String itembh, String itemvalue){
		this.id = new BbExtraDataId(recordId, itembh);
		this.itemvalue = itemvalue;
	}
	public BbExtraDataId getId() {
		return this.id;
	}

	public void setId(BbExtraDataId id) {
		this.id = id;
	}

	public String getItemvalue() {
		return this.itemvalue;
	}

	public void setItemvalue(String itemvalue) {
		this.itemvalue = itemvalue;
	}
	@Override
	public BbExtraDataId getEntityId() {
		return getId();
	}
}
