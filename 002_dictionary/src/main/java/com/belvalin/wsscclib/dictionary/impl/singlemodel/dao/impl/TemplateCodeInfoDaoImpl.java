/*
 * Adds catalog scoping to the multimodel code-info DAO. Each query starts from a Criteria built by
 * an inherited helper, and filterCatalog adds an equality on the catalog property when a catalog
 * is given. filterOrder then applies the inherited ordering before listing. Overloads without a
 * status argument use Boolean.TRUE, and top-level codes are child codes with a null parent.
 */
package com.belvalin.wsscclib.dictionary.impl.singlemodel.dao.impl;

import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeType;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.dao.TemplateCodeInfoDao;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.dao.TemplateCodeInfoSearchDTO;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO.MatchMode;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.CodeNameSearchDTO;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class TemplateCodeInfoDaoImpl<T extends TemplateCodeInfo<T, V, F, C>, V, F, C extends TemplateCodeType>
		extends com.belvalin.wsscclib.dictionary.impl.multimodel.dao.impl.TemplateCodeInfoDaoImpl<T, V, F>
		implements TemplateCodeInfoDao<T, V, F, C> {

	protected Criteria createCriteria(C catalog, Boolean status) {
		Criteria criteria = createCriteria(status);
		filterCatalog(criteria, catalog);
		return criteria;
	}

	/**
	 * The parent restriction comes from the inherited three-argument helper; only the catalog
	 * restriction is added here.
	 */
	protected Criteria createCriteria(C catalog, T parent, Boolean status) {
		Criteria criteria = super.createCriteria(parent, status, false);
		filterCatalog(criteria, catalog);
		return criteria;
	}

	public List<T> findChildCodes(C catalog, T parent, Boolean status) {
		return filterOrder(createCriteria(catalog, parent, status)).list();
	}

	/**
	 * Returns null, not an empty list, when parentList is null or empty, so callers must check
	 * before iterating.
	 */
	public List<T> findChildCodes(C catalog, List<T> parentList, Boolean status) {
		if (CollectionUtils.isEmpty(parentList)) {
			return null;
		}
		Criteria criteria = createCriteria(parentList, status);
		filterCatalog(criteria, catalog);
		filterOrder(criteria);
		return criteria.list();
	}

	/**
	 * The parent is looked up with status TRUE whatever status is; if parentCode is null or
	 * matches nothing, the parent is null and the result equals findTopCodes(catalog, status).
	 */
	public List<T> findChildCodes(C catalog, String parentCode, Boolean status) {
		return findChildCodes(catalog, findUniqueCodeByCatalogAndCode(catalog, parentCode), status);
	}

	public List<T> findChildCodes(T parent) {
		return findChildCodes(parent, Boolean.TRUE);
	}

	public List<T> findChildCodes(C catalog, T parent) {
		return findChildCodes(catalog, parent, Boolean.TRUE);
	}

	/**
	 * Resolves to findChildCodes(C, T) with a null parent, so this matches findTopCodes(catalog,
	 * Boolean.TRUE).
	 */
	public List<T> findTopCodes(C catalog) {
		return findChildCodes(catalog, null);
	}

	public List<T> findCodeInfosByCatalogAndCode(C catalog, String code) {
		Criteria criteria = createCriteria(catalog, Boolean.TRUE);
		criteria.add(Restrictions.eq("code", code));
		filterOrder(criteria);
		return criteria.list();
	}

	public List<T> findCodeInfosByCatalogAndCodeLike(C catalog, String code, MatchMode matchMode) {
		return findCodeInfosByCatalogAndCodeLike(catalog, code, matchMode, Boolean.TRUE);
	}

	public List<T> findCodeInfosByCatalogAndCodeLike(C catalog, String code, MatchMode matchMode, Boolean status) {
		Criteria criteria = createCriteria(catalog, status);
		filterLike(criteria, "code", code, matchMode);
		filterOrder(criteria);
		return criteria.list();
	}

	public List<T> findCodesByCatalog(C catalog) {
		return findCodesByCatalog(catalog, Boolean.TRUE);
	}

	public List<T> findCodesByCatalog(C catalog, Boolean status) {
		return filterOrder(createCriteria(catalog, status)).list();
	}

	/**
	 * Returns null for a null code or no match; when several entries share the code, the first
	 * under filterOrder's ordering wins.
	 */
	public T findUniqueCodeByCatalogAndCode(C catalog, String code) {
		if (code == null) {
			return null;
		}
		List<T> result = findCodeInfosByCatalogAndCode(catalog, code);
		return CollectionUtils.isNotEmpty(result) ? result.get(0) : null;
	}

	protected void filterCatalog(Criteria criteria, C catalog) {
		if (catalog != null) {
			criteria.add(Restrictions.eq("catalog", catalog));
		}
	}

	public List<T> findTopCodes(C catalog, Boolean status) {
		// The cast selects the T-parent overload; a bare null would be ambiguous among the T, List
		// and String overloads.
		return findChildCodes(catalog, (T)null, status);
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	protected <S extends CodeNameSearchDTO> Criteria filterSearch(Criteria criteria, S searchDTO, Boolean status) {
		// Only this DTO type carries a catalog, whose restriction is added before the inherited
		// filters; other DTOs go straight to super.filterSearch.
		if (searchDTO instanceof TemplateCodeInfoSearchDTO) {
			TemplateCodeInfoSearchDTO<T, V, F, C> codeInfoSearchDTO = (TemplateCodeInfoSearchDTO<T, V, F, C>) searchDTO;
			filterCatalog(criteria,codeInfoSearchDTO.getCatalog());
		}
		return super.filterSearch(criteria, searchDTO, status);
	}

}
