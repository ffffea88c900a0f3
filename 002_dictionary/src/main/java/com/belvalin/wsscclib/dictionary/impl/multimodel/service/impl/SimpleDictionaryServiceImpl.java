/*
 * Implements the simple dictionary service by forwarding each call to a TemplateCodeInfoDao
 * injected through setCodeInfoDao, with the filter type fixed to Object. The status flag is TRUE
 * by default and is passed to findAll, the code and name pattern queries and search. Lookups by id
 * or code and saves go to the DAO without it.
 */
package com.belvalin.wsscclib.dictionary.impl.multimodel.service.impl;

import com.belvalin.wsscclib.dictionary.impl.multimodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.impl.multimodel.dao.TemplateCodeInfoDao;
import com.belvalin.wsscclib.dictionary.impl.multimodel.service.SimpleDictionaryService;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO.MatchMode;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.SimpleCodeInfoSearchDTO;

import java.util.List;

public class SimpleDictionaryServiceImpl<T extends TemplateCodeInfo<T,V,Object> ,V> implements SimpleDictionaryService<T,V> { 

	/**
	 * Forwarded unchanged to the status-aware queries; setStatus replaces it for every later call
	 * on this instance.
	 */
	private Boolean status=Boolean.TRUE;
	private TemplateCodeInfoDao<T,V,Object> codeInfoDao;
	
	public void setStatus(Boolean status) {
		this.status = status;
	}

	public void setCodeInfoDao(TemplateCodeInfoDao<T, V, Object> codeInfoDao) {
		this.codeInfoDao = codeInfoDao;
	}

	/**
	 * Unlike FilterableDictionaryServiceImpl, listing every entry here is narrowed by the status
	 * flag.
	 */
	public List<T> listAllCodeInfos() {
		return codeInfoDao.findAll(status);
	}

	public T getCodeInfoByCode(String code) {
		return codeInfoDao.findUniqueByCode(code);
	}

	public T getCodeInfoById(long id) {
		return codeInfoDao.load(id);
	}

	public List<T> listCodeInfosByCode(String code) {
		return codeInfoDao.findByCode(code);
	}

	public void saveCodeInfo(T codeInfo) {
		codeInfoDao.save(codeInfo);
	}

	public List<T> listCodeInfosByCodeLike(String code, MatchMode matchMode) {
		return codeInfoDao.findByCodeLike(code, matchMode, status);
	}

	public List<T> listCodeInfosByNameLike(String name, MatchMode matchMode) {
		return codeInfoDao.findByNameLike(name, matchMode, status);
	}

	public <S extends SimpleCodeInfoSearchDTO<T, V, ?>> List<T> search(S searchDTO) {
		return codeInfoDao.search(searchDTO,status);
	}


}
