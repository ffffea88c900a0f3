/*
 * Declares lookups for entries that carry a filter, where each code or name search is limited to
 * that filter value.
 */
package com.belvalin.wsscclib.dictionary.spec.dao;

import com.belvalin.wsscclib.dictionary.spec.CodeName;
import com.belvalin.wsscclib.dictionary.spec.Filterable;

import java.util.List;

public interface FilterableDAO<T extends CodeName & Filterable<F>, F> {
	public List<T> findByFilter(String code, F filter);
	public List<T> findByCodeLikeAndFilter(String code, CodeNameDAO.MatchMode mode, F filter);
	public List<T> findByNameLikeAndFilter(String name, CodeNameDAO.MatchMode mode, F filter);
	public List<T> findByFilter(F filter);
	public T findUniqueByFilter(String code, F filter);
}
