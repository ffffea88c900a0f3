/*
 * Implements the filterable dictionary service by forwarding each call to a FilterableCodeInfoDao,
 * which must be injected through setCodeInfoDao before use. The shared status flag is TRUE unless
 * setStatus changes it. It is passed with the pattern, filter-pattern, search and
 * listCodeInfosByCode queries. The id, unique-code, unique-code-and-filter, filter, findAll and
 * listCodeInfoByCode calls reach the DAO without it. The class adds no logic of its own, so null
 * handling, ordering and empty results are whatever the DAO returns.
 */
package com.belvalin.wsscclib.dictionary.impl.multimodel.service.impl;

import com.belvalin.wsscclib.dictionary.impl.multimodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.impl.multimodel.dao.FilterableCodeInfoDao;
import com.belvalin.wsscclib.dictionary.impl.multimodel.service.FilterableDictionaryService;
import com.belvalin.wsscclib.dictionary.spec.Filterable;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO.MatchMode;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.SimpleCodeInfoSearchDTO;

import java.util.List;

public class FilterableDictionaryServiceImpl<T extends TemplateCodeInfo<T,V,F> & Filterable<F>,V,F> implements FilterableDictionaryService<T,V,F> { 

	/**
	 * Boxed status handed to the status-aware DAO queries; setStatus can store null, and that null
	 * is then forwarded as is.
	 */
	private Boolean status=Boolean.TRUE;
	/**
	 * Each query or save method dereferences this, so any such call before setCodeInfoDao throws
	 * NullPointerException.
	 */
	private FilterableCodeInfoDao<T,V,F> codeInfoDao;
	
	public void setCodeInfoDao(FilterableCodeInfoDao<T,V,F> codeInfoDao) {
		this.codeInfoDao=codeInfoDao;
	}
	
	public void setStatus(Boolean status) {
		this.status = status;
	}

	public T getCodeInfoByCodeAndFilter(String code, F filter) {
		return codeInfoDao.findUniqueByFilter(code, filter);
	}

	public T getCodeInfoById(long id) {
		return codeInfoDao.load(id);
	}

	public List<T> listAllCodeInfos() {
		return codeInfoDao.findAll() ;
	}

	public List<T> listCodeInfoByFilter(F filter) {
		return codeInfoDao.findByFilter(filter);
	}

	public List<T> listCodeInfoByCode(String code) {
		return codeInfoDao.findByCode(code);
	}

	public void saveCodeInfo(T codeInfo) {
		codeInfoDao.save(codeInfo) ;
	}
	
	public T getCodeInfoByCode(String code) {
		return codeInfoDao.findUniqueByCode(code) ;
	}

	public List<T> listCodeInfosByCodeLike(String code, MatchMode matchMode) {
		return codeInfoDao.findByCodeLike(code, matchMode, status) ;
	}

	public List<T> listCodeInfosByNameLike(String name, MatchMode matchMode) {
		return codeInfoDao.findByNameLike(name, matchMode, status) ;
	}

	public List<T> listCodeInfosByCodeLikeAndFilter(String code, MatchMode matchMode, F filter) {
		return codeInfoDao.findByCodeLikeAndFilter(code, matchMode, filter, status);
	}

	public List<T> listCodeInfosByNameLikeAndFilter(String name, MatchMode matchMode, F filter) {
		return codeInfoDao.findByNameLikeAndFilter(name, matchMode, filter, status);
	}

	public List<T> listCodeInfosByCode(String code) {
		return codeInfoDao.findByCode(code, status);
	}

	public <S extends SimpleCodeInfoSearchDTO<T, V, ?>> List<T> search(S searchDTO) {
		 return codeInfoDao.search(searchDTO,status);
	}	

}
