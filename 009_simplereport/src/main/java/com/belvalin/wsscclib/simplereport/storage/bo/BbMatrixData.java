package com.belvalin.wsscclib.simplereport.storage.bo;

import com.belvalin.framework.core5.model.bo.BaseBO;

import org.apache.commons.lang.StringUtils;

/**
 * One real row of a record's matrix: id.hh numbers the real rows from 1, xh is the logical row
 * (y item) it belongs to, counted from 1. The cells are kept in one text column, joined by
 * SEPARATOR; an empty cell is null.
 */
public class BbMatrixData extends BaseBO<BbMatrixDataId> {

	public static final String SEPARATOR = "|";

	private BbMatrixDataId id;
	private int xh;
	private String yaxisname;
	private String datavalues;

	public BbMatrixDataId getId() {
		return id;
	}

	public void setId(BbMatrixDataId id) {
		this.id = id;
	}

	public int getXh() {
		return xh;
	}

	public void setXh(int xh) {
		this.xh = xh;
	}

	public String getYaxisname() {
		return yaxisname;
	}

	public void setYaxisname(String yaxisname) {
		this.yaxisname = yaxisname;
	}

	/**
	 * The cells padded with nulls or cut to columnCount.
	 */
	public String[] getValues(int columnCount) {
		String[] values = new String[columnCount];
		String[] stored = datavalues == null ? new String[0] : StringUtils.splitPreserveAllTokens(datavalues, SEPARATOR);
		for (int i = 0; i < columnCount && i < stored.length; i++) {
			values[i] = StringUtils.isEmpty(stored[i]) ? null : stored[i];
		}
		return values;
	}

	public void setValues(String[] values) {
		this.datavalues = values == null ? null : StringUtils.join(values, SEPARATOR);
	}

	@Override
	public BbMatrixDataId getEntityId() {
		return getId();
	}
}
