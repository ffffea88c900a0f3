package com.belvalin.wsscclib.simplereport.storage.bo;

import com.belvalin.framework.core5.model.bo.BaseBO;

/**
 * Entity whose only state is a composite key pairing a parent and a child BbRecord. getEntityId
 * hands that key to BaseBO.
 */
public class BbCollectLink extends BaseBO<BbCollectLinkId> {

	private BbCollectLinkId id;

	public BbCollectLink() {}
	public BbCollectLink(BbCollectLinkId id) {
		this.id = id;
	}
	public BbCollectLinkId getId() {
		return id;
	}

	public void setId(BbCollectLinkId id) {
		this.id = id;
	}
	@Override
	public BbCollectLinkId getEntityId() {
		return getId();
	}
}
