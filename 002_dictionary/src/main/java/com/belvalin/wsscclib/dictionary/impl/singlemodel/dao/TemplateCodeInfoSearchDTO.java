/*
 * Search criteria that add a catalog to the inherited code-info search fields;
 * TemplateCodeInfoDaoImpl.filterSearch restricts results to it when it is non-null.
 */
package com.belvalin.wsscclib.dictionary.impl.singlemodel.dao;

import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeType;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.SimpleCodeInfoSearchDTO;
import com.belvalin.wsscclib.dictionary.spec.impl.SimpleCodeInfo;

public class TemplateCodeInfoSearchDTO<P extends SimpleCodeInfo<P,V,F>,V,F,C extends TemplateCodeType> extends SimpleCodeInfoSearchDTO<P, V, F> {
    /**
     * Null leaves the search spread across all catalogs.
     */
    private C catalog;

	public C getCatalog() {
		return catalog;
	}

	public void setCatalog(C catalog) {
		this.catalog = catalog;
	}
}
