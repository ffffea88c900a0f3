package com.belvalin.wsscclib.dictionary.impl.multimodel.bo;

import com.belvalin.wsscclib.dictionary.spec.impl.SimpleCodeInfo;

/**
 * Multi-model entry: one entity and table per dictionary, identified by a Long id.
 */
public class TemplateCodeInfo<T extends TemplateCodeInfo<T, V, F>, V, F> extends SimpleCodeInfo<T, V, F> {

	private static final long serialVersionUID = 1L;
	private Long id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
