/*
 * Extends the multimodel code-info entity with a catalog of type C, exposed through Catalogable so
 * DAOs can restrict queries to one code type.
 */
package com.belvalin.wsscclib.dictionary.impl.singlemodel.bo;

import com.belvalin.wsscclib.dictionary.spec.Catalogable;

public class TemplateCodeInfo<T extends TemplateCodeInfo<T,V,F,C>,V,F,C extends TemplateCodeType> extends
		com.belvalin.wsscclib.dictionary.impl.multimodel.bo.TemplateCodeInfo<T, V, F> implements Catalogable<C> {

	private static final long serialVersionUID = -3523321348839416230L;
	private C catalog;
	
	public C getCatalog() {
		return catalog;
	}
	public void setCatalog(C catalog) {
		this.catalog = catalog;
	}
}
