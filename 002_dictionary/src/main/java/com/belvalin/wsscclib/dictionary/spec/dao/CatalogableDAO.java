/*
 * Adds catalog-scoped queries to the code and name DAO, for entries that implement both CodeName
 * and Catalogable.
 */
package com.belvalin.wsscclib.dictionary.spec.dao;

import com.belvalin.wsscclib.dictionary.spec.Catalogable;
import com.belvalin.wsscclib.dictionary.spec.CodeName;

import java.util.List;

public interface CatalogableDAO<T extends CodeName & Catalogable<C>, C>
extends CodeNameDAO<T> {
	public List<T> findCodesByCatalog(C catalog);
	public List<T> findCodeInfosByCatalogAndCode(C catalog,String code);
	public List<T> findCodeInfosByCatalogAndCodeLike(C catalog,String code,MatchMode mode);
	/**
	 * Returns one entry where the list form above may return several.
	 */
	public T findUniqueCodeByCatalogAndCode(C catalog,String code);
}
