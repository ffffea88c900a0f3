package com.belvalin.wsscclib.webapp;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.simpleapprove.data.mapping.annotation.ColumnMap;

/**
 * Business data of an approval (008) started in the web application: the fields of WEB-INF/jsp/simpleapprove/apply-input.jsp,
 * filled from the request, kept as apply data of the instance.
 */
public class ApplyVO implements ValueObject {
	private static final long serialVersionUID = 1L;

	@ColumnMap(index = 1)
	private String title;
	@ColumnMap(index = 2)
	private String content;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
