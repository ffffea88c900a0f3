/*
 * Holds the criteria for searching result rows joined to their templates: template code, catalog
 * and status, a creation-time range, nine link values, and a match mode for each string criterion.
 * ResultInfoQuery reads it through the getters, and a string left null or empty or a null date
 * adds no condition. Match-mode setters take a constant name such as START and store the parsed
 * FilterMatchMode, while each getter returns the enum itself.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.query;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.pagequery.Filters;

import java.util.Date;

/**
 * 主数据简单分页查询
 */
public class ResultInfoFilters implements Filters, ValueObject {
	/**
	 * Compared with templateInfo.code, not with the result row's own templateCode; the join in the
	 * query makes the two equal.
	 */
	private String templateCode;
	/**
	 * Only templates carry a catalog, so this narrows results through the joined template.
	 */
	private String templateCatalog;
	/**
	 * Defaults to TRUE so only rows of active templates match; a null set later is also treated as
	 * true by ResultInfoQuery.
	 */
	private Boolean templateStatus = Boolean.TRUE;
	/**
	 * Inclusive bounds: the query compares createTime with >= and <=, so equal from and to values
	 * match only rows stamped at exactly that instant.
	 */
	private Date createTimeFrom;
	private Date createTimeTo;
	private String linkProperty1;
	private String linkProperty2;
	private String linkProperty3;
	private String linkProperty4;
	private String linkProperty5;
	private String linkProperty6;
	private String linkProperty7;
	private String linkProperty8;
	private String linkProperty9;
	
	/**
	 * Each match mode starts as EXACT, so a criterion set without a mode is compared with =
	 * against the unchanged value.
	 */
	private FilterMatchMode mmTemplateCode = FilterMatchMode.EXACT;
	private FilterMatchMode mmTemplateCatalog = FilterMatchMode.EXACT;
	private FilterMatchMode mmLinkProperty1 = FilterMatchMode.EXACT;
	private FilterMatchMode mmLinkProperty2 = FilterMatchMode.EXACT;
	private FilterMatchMode mmLinkProperty3 = FilterMatchMode.EXACT;
	private FilterMatchMode mmLinkProperty4 = FilterMatchMode.EXACT;
	private FilterMatchMode mmLinkProperty5 = FilterMatchMode.EXACT;
	private FilterMatchMode mmLinkProperty6 = FilterMatchMode.EXACT;
	private FilterMatchMode mmLinkProperty7 = FilterMatchMode.EXACT;
	private FilterMatchMode mmLinkProperty8 = FilterMatchMode.EXACT;
	private FilterMatchMode mmLinkProperty9 = FilterMatchMode.EXACT;

	public String getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	public String getTemplateCatalog() {
		return templateCatalog;
	}

	public void setTemplateCatalog(String templateCatalog) {
		this.templateCatalog = templateCatalog;
	}

	public Date getCreateTimeFrom() {
		return createTimeFrom;
	}

	/**
	 * Null removes the lower bound; the value is bound as given, time of day included.
	 */
	public void setCreateTimeFrom(Date createTimeFrom) {
		this.createTimeFrom = createTimeFrom;
	}

	public Date getCreateTimeTo() {
		return createTimeTo;
	}

	public void setCreateTimeTo(Date createTimeTo) {
		this.createTimeTo = createTimeTo;
	}

	public String getLinkProperty1() {
		return linkProperty1;
	}

	public void setLinkProperty1(String linkProperty1) {
		this.linkProperty1 = linkProperty1;
	}

	public String getLinkProperty2() {
		return linkProperty2;
	}

	public void setLinkProperty2(String linkProperty2) {
		this.linkProperty2 = linkProperty2;
	}

	public String getLinkProperty3() {
		return linkProperty3;
	}

	public void setLinkProperty3(String linkProperty3) {
		this.linkProperty3 = linkProperty3;
	}

	public String getLinkProperty4() {
		return linkProperty4;
	}

	public void setLinkProperty4(String linkProperty4) {
		this.linkProperty4 = linkProperty4;
	}

	public String getLinkProperty5() {
		return linkProperty5;
	}

	public void setLinkProperty5(String linkProperty5) {
		this.linkProperty5 = linkProperty5;
	}

	public String getLinkProperty6() {
		return linkProperty6;
	}

	public void setLinkProperty6(String linkProperty6) {
		this.linkProperty6 = linkProperty6;
	}

	public String getLinkProperty7() {
		return linkProperty7;
	}

	public void setLinkProperty7(String linkProperty7) {
		this.linkProperty7 = linkProperty7;
	}

	public String getLinkProperty8() {
		return linkProperty8;
	}

	public void setLinkProperty8(String linkProperty8) {
		this.linkProperty8 = linkProperty8;
	}

	public String getLinkProperty9() {
		return linkProperty9;
	}

	public void setLinkProperty9(String linkProperty9) {
		this.linkProperty9 = linkProperty9;
	}

	public FilterMatchMode getMmTemplateCode() {
		return mmTemplateCode;
	}

	/**
	 * Parses the name with the enum's valueOf, which matches constant names exactly, so start in
	 * lowercase is rejected. An unknown name throws IllegalArgumentException and null throws
	 * NullPointerException, and in both cases the current mode stays unchanged. The parse runs
	 * twice, once in the test and once to assign.
	 */
	public void setMmTemplateCode(String mmTemplateCode) {
		if (FilterMatchMode.valueOf(mmTemplateCode) != null) {
			this.mmTemplateCode = FilterMatchMode.valueOf(mmTemplateCode);
		}
	}

	public FilterMatchMode getMmTemplateCatalog() {
		return mmTemplateCatalog;
	}

	public void setMmTemplateCatalog(String mmTemplateCatalog) {
		if (FilterMatchMode.valueOf(mmTemplateCatalog) != null) {
			this.mmTemplateCatalog = FilterMatchMode.valueOf(mmTemplateCatalog);
		}
	}

	public FilterMatchMode getMmLinkProperty1() {
		return mmLinkProperty1;
	}

	/**
	 * Same parsing rule as setMmTemplateCode; the mode decides how linkProperty1 becomes the query
	 * parameter, for example ANYWHERE turns abc into %abc%.
	 */
	public void setMmLinkProperty1(String mmLinkProperty1) {
		if (FilterMatchMode.valueOf(mmLinkProperty1) != null) {
			this.mmLinkProperty1 = FilterMatchMode.valueOf(mmLinkProperty1);
		}
	}

	public FilterMatchMode getMmLinkProperty2() {
		return mmLinkProperty2;
	}

	public void setMmLinkProperty2(String mmLinkProperty2) {
		if (FilterMatchMode.valueOf(mmLinkProperty2) != null) {
			this.mmLinkProperty2 = FilterMatchMode.valueOf(mmLinkProperty2);
		}
	}

	public FilterMatchMode getMmLinkProperty3() {
		return mmLinkProperty3;
	}

	public void setMmLinkProperty3(String mmLinkProperty3) {
		if (FilterMatchMode.valueOf(mmLinkProperty3) != null) {
			this.mmLinkProperty3 = FilterMatchMode.valueOf(mmLinkProperty3);
		}
	}

	public FilterMatchMode getMmLinkProperty4() {
		return mmLinkProperty4;
	}

	public void setMmLinkProperty4(String mmLinkProperty4) {
		if (FilterMatchMode.valueOf(mmLinkProperty4) != null) {
			this.mmLinkProperty4 = FilterMatchMode.valueOf(mmLinkProperty4);
		}
	}

	public FilterMatchMode getMmLinkProperty5() {
		return mmLinkProperty5;
	}

	public void setMmLinkProperty5(String mmLinkProperty5) {
		if (FilterMatchMode.valueOf(mmLinkProperty5) != null) {
			this.mmLinkProperty5 = FilterMatchMode.valueOf(mmLinkProperty5);
		}
	}

	public FilterMatchMode getMmLinkProperty6() {
		return mmLinkProperty6;
	}

	public void setMmLinkProperty6(String mmLinkProperty6) {
		if (FilterMatchMode.valueOf(mmLinkProperty6) != null) {
			this.mmLinkProperty6 = FilterMatchMode.valueOf(mmLinkProperty6);
		}
	}

	public FilterMatchMode getMmLinkProperty7() {
		return mmLinkProperty7;
	}

	public void setMmLinkProperty7(String mmLinkProperty7) {
		if (FilterMatchMode.valueOf(mmLinkProperty7) != null) {
			this.mmLinkProperty7 = FilterMatchMode.valueOf(mmLinkProperty7);
		}
	}

	public FilterMatchMode getMmLinkProperty8() {
		return mmLinkProperty8;
	}

	public void setMmLinkProperty8(String mmLinkProperty8) {
		if (FilterMatchMode.valueOf(mmLinkProperty8) != null) {
			this.mmLinkProperty8 = FilterMatchMode.valueOf(mmLinkProperty8);
		}
	}

	public FilterMatchMode getMmLinkProperty9() {
		return mmLinkProperty9;
	}

	public void setMmLinkProperty9(String mmLinkProperty9) {
		if (FilterMatchMode.valueOf(mmLinkProperty9) != null) {
			this.mmLinkProperty9 = FilterMatchMode.valueOf(mmLinkProperty9);
		}
	}
	
	public Boolean getTemplateStatus() {
		return templateStatus;
	}

	/**
	 * Passing FALSE restricts results to rows of inactive templates; passing null does not widen
	 * the search to both states.
	 */
	public void setTemplateStatus(Boolean templateStatus) {
		this.templateStatus = templateStatus;
	}
}
