package com.belvalin.wsscclib.simplereport.definition.bo;

import com.belvalin.framework.core5.model.bo.BaseBO;

/**
 * Data source of one report, keyed by bbid like its template. dataSourceType picks the provider,
 * dataSourceName is what that provider runs (for type "P" the name of the fill procedure).
 */
public class BbDataSource extends BaseBO<String> {

	// 报表id
	private String bbid;
	// 数据源类型
	private String dataSourceType;
	// 数据源名称
	private String dataSourceName;

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	public String getDataSourceType() {
		return dataSourceType;
	}

	public void setDataSourceType(String dataSourceType) {
		this.dataSourceType = dataSourceType;
	}

	public String getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(String dataSourceName) {
		this.dataSourceName = dataSourceName;
	}

	@Override
	public String getEntityId() {
		return getBbid();
	}
}
