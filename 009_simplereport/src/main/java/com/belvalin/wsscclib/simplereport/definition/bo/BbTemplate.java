/*
 * Display settings for one report, keyed by its report id: flags for showing xh and x-axis units,
 * a top note, a data unit, and five template strings. It has no id field of its own; the base
 * class gets its identity from getEntityId.
 */
package com.belvalin.wsscclib.simplereport.definition.bo;

import com.belvalin.framework.core5.model.bo.BaseBO;

public class BbTemplate extends BaseBO<String> {

	// 报表id
	private String bbid;
	// 需要显示序号(用于标记是否需要序号框去显示)
	private boolean sfxsxh;
	// 横轴显示单位
	private boolean showXaxisUnit;
	// 顶部填报说明
	private String topannotate;
	// 数据单位
	private String dataunit;
	// 默认浏览模板
	private String viewtemplate;
	// 编辑模板
	private String edittemplate;
	// 实时采集模板
	private String collecttemplate;
	// 离线使用模板
	private String offlinetemplate;
	// 表样设计模板
	private String bz;
	

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	/**
	 * Both flags are primitive booleans, so they are false unless set.
	 */
	public boolean isSfxsxh() {
		return this.sfxsxh;
	}

	public void setSfxsxh(boolean sfxsxh) {
		this.sfxsxh = sfxsxh;
	}

	public boolean isShowXaxisUnit() {
		return this.showXaxisUnit;
	}

	public void setShowXaxisUnit(boolean showXaxisUnit) {
		this.showXaxisUnit = showXaxisUnit;
	}

	public String getTopannotate() {
		return this.topannotate;
	}

	public void setTopannotate(String topannotate) {
		this.topannotate = topannotate;
	}

	public String getDataunit() {
		return this.dataunit;
	}

	public void setDataunit(String dataunit) {
		this.dataunit = dataunit;
	}

	public String getViewtemplate() {
		return this.viewtemplate;
	}

	public void setViewtemplate(String viewtemplate) {
		this.viewtemplate = viewtemplate;
	}

	public String getEdittemplate() {
		return this.edittemplate;
	}

	public void setEdittemplate(String edittemplate) {
		this.edittemplate = edittemplate;
	}

	public String getCollecttemplate() {
		return this.collecttemplate;
	}

	public void setCollecttemplate(String collecttemplate) {
		this.collecttemplate = collecttemplate;
	}

	public String getOfflinetemplate() {
		return this.offlinetemplate;
	}

	public void setOfflinetemplate(String offlinetemplate) {
		this.offlinetemplate = offlinetemplate;
	}

	public String getBz() {
		return this.bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	/**
	 * The report id serves as this object's entity id, so an unset bbid gives null.
	 */
	@Override
	public String getEntityId() {
		return getBbid();
	}

}
