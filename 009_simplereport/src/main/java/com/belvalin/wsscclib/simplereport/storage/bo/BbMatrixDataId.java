package com.belvalin.wsscclib.simplereport.storage.bo;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Key of a record id plus an int hh, equal when both match. The no-arg constructor leaves hh at 0.
 */
public class BbMatrixDataId implements Serializable {

	private String recordId;
	private int hh;

	public BbMatrixDataId(){
	}

	public BbMatrixDataId(String recordId, int hh){
		this.recordId = recordId;
		this.hh = hh;
	}
	
	public String getRecordId() {
		return this.recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public int getHh() {
		return this.hh;
	}

	public void setHh(int hh) {
		this.hh = hh;
	}

	@Override
	public boolean equals(Object other) {
		return EqualsBuilder.reflectionEquals(this, other);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

}
