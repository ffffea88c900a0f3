/*
 * Composite key of two strings, recordId and itembh, compared and hashed by reflection.
 */
package com.belvalin.wsscclib.simplereport.storage.bo;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class BbExtraDataId implements Serializable {
	private String recordId;
	private String itembh;

	public BbExtraDataId(){}

	public BbExtraDataId(String recordId, String itembh){
		this.recordId = recordId;
		this.itembh = itembh;
	}
	
	public String getRecordId() {
		return this.recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getItembh() {
		return this.itembh;
	}

	public void setItembh(String itembh) {
		this.itembh = itembh;
	}

	@Override
	public boolean equals(Object other) {
		// reflectionEquals compares every non-static, non-transient field (here recordId and
		// itembh) and fails when other is null or of an incompatible class.
		return EqualsBuilder.reflectionEquals(this, other);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields by reflection, so keys that are equal under equals hash alike.
		return HashCodeBuilder.reflectionHashCode(this);
	}

}
