/*
 * Carries the field filters for the report definition list. BbDefinitionQuery skips each one that
 * is null or empty, and reads the free-text query through the inherited getQuery.
 */
package com.belvalin.wsscclib.simplereport.definition.query;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wssip.commons.autocomplete.AutoCompleteFilters;

public class BbDefinitionQueryFilters extends AutoCompleteFilters implements ValueObject{
	
	private String year;
	
	private String bh;
	
	private String cbh;
	
	private String bm;
	
	private String ywlx;

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getCbh() {
		return cbh;
	}

	public void setCbh(String cbh) {
		this.cbh = cbh;
	}

	public String getBm() {
		return bm;
	}

	public void setBm(String bm) {
		this.bm = bm;
	}

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

}
