package com.belvalin.wsscclib.dictionary.impl.singlemodel.bo;

import com.belvalin.wsscclib.dictionary.spec.impl.BaseCodeName;

/**
 * Single-model code type: the catalog that groups the entries of one dictionary.
 */
public class TemplateCodeType extends BaseCodeName {

	private static final long serialVersionUID = 1L;
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
