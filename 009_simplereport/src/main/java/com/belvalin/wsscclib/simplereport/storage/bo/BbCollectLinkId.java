/*
 * Composite key for BbCollectLink, made of a parent and a child BbRecord. equals and hashCode use
 * the same two fields, so keys that are equal also hash alike.
 */
package com.belvalin.wsscclib.simplereport.storage.bo;

import java.io.Serializable;

@SuppressWarnings("serial")
public class BbCollectLinkId implements Serializable {

	private BbRecord parentRecord;
	private BbRecord childRecord;

	public BbCollectLinkId() {
	}

	public BbCollectLinkId(BbRecord parentRecord, BbRecord childRecord) {
		this.parentRecord = parentRecord;
		this.childRecord = childRecord;
	}

	public BbRecord getParentRecord() {
		return parentRecord;
	}

	public void setParentRecord(BbRecord parentRecord) {
		this.parentRecord = parentRecord;
	}

	public BbRecord getChildRecord() {
		return childRecord;
	}

	public void setChildRecord(BbRecord childRecord) {
		this.childRecord = childRecord;
	}

	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof BbCollectLinkId))
			return false;
		BbCollectLinkId castOther = (BbCollectLinkId) other;

		// A side matches when both values are the same object (including both null), or both are
		// non-null and equal. A null on only one side makes the keys unequal.
		return ((this.getParentRecord() == castOther.getParentRecord()) || (this
				.getParentRecord() != null
				&& castOther.getParentRecord() != null && this
				.getParentRecord().equals(castOther.getParentRecord())))
				&& ((this.getChildRecord() == castOther.getChildRecord()) || (this
						.getChildRecord() != null
						&& castOther.getChildRecord() != null && this
						.getChildRecord().equals(castOther.getChildRecord())));
	}

	public int hashCode() {
		// Starts at 17 and folds in each field with a factor of 37, with null counting as 0. With
		// both records null the result is 37*(37*17+0)+0 = 23273.
		int result = 17;

		result = 37 * result
				+ (getParentRecord() == null ? 0 : this.getParentRecord()
						.hashCode());
		result = 37 * result
				+ (getChildRecord() == null ? 0 : this.getChildRecord()
						.hashCode());
		return result;
	}

}
