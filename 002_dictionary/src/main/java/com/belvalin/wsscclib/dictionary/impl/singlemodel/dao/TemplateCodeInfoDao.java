/*
 * Adds catalog-scoped queries to the multimodel code-info DAO: all codes of a catalog, top-level
 * codes, and children of a parent, optionally within one catalog, each narrowed by a status value.
 */
package com.belvalin.wsscclib.dictionary.impl.singlemodel.dao;

import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeType;
import com.belvalin.wsscclib.dictionary.spec.dao.CatalogableDAO;

import java.util.List;

public interface TemplateCodeInfoDao<T extends TemplateCodeInfo<T,V,F,C>,V,F,C extends TemplateCodeType>
		extends com.belvalin.wsscclib.dictionary.impl.multimodel.dao.TemplateCodeInfoDao<T, V, F>, CatalogableDAO<T,C> {
	
	List<T> findCodesByCatalog(C catalog,Boolean status);
	
	List<T> findTopCodes(C catalog,Boolean status);
	
	List<T> findChildCodes(T parent,Boolean status);
	
	List<T> findChildCodes(C catalog,T parent,Boolean status);

}
