/*
 * Carries the single request parameter, title, for the sample spreadsheet download;
 * HelloModelService trims it and splits it into words.
 */
package com.belvalin.wsscclib.webapp;

import com.belvalin.framework.core5.model.vo.ValueObject;

/**
 * Parameters of the sample download (helloXls.action?title=...).
 */
public class HelloVO implements ValueObject {
	private static final long serialVersionUID = 1L;

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
