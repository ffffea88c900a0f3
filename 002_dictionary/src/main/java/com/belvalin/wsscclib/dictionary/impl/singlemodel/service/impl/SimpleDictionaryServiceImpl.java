/*
 * Implements the dictionary service by handing each call to one of two injected DAOs, one for code
 * types and one for code entries. The catalog, top, child and search queries for entries also pass
 * the shared status flag, so setStatus changes what every later listing asks for. Overloads that
 * take a string first resolve the code type by its code, then reuse the typed methods.
 */
package com.belvalin.wsscclib.dictionary.impl.singlemodel.service.impl;

import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeType;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.dao.TemplateCodeInfoDao;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.dao.TemplateCodeInfoSearchDTO;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.dao.TemplateCodeTypeDao;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.service.SimpleDictionaryService;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO;

import java.util.ArrayList;
import java.util.List;

public class SimpleDictionaryServiceImpl<T extends TemplateCodeInfo<T, V, Object, C>, V, C extends TemplateCodeType> implements
		SimpleDictionaryService<T, V, C> {

	/**
	 * Starts as true and belongs to the whole instance, not to a call, so changing it affects
	 * every caller that shares this service.
	 */
	private Boolean status=true;//查询标记
	
	public void setStatus(Boolean status) {
		this.status = status;
	}
	public Boolean getStatus() {
		return status;
	}


	/**
	 * Both DAOs arrive only through the setters below, and any lookup made before they are set
	 * throws NullPointerException.
	 */
	private TemplateCodeTypeDao<C> codeTypeDao;
	private TemplateCodeInfoDao<T, V, Object, C> codeInfoDao;

	public void setCodeInfoDao(
			TemplateCodeInfoDao<T, V, Object, C> codeInfoDao) {
		this.codeInfoDao = codeInfoDao;
	}

	public void setCodeTypeDao(TemplateCodeTypeDao<C> codeTypeDao) {
		this.codeTypeDao = codeTypeDao;
	}

	@Override
	public List<T> getAllCodes(C codeType) {
		return codeInfoDao.findCodesByCatalog(codeType,status);
	}

	/**
	 * String overloads first resolve the type by its code. An unknown code finds no entries.
	 */
	public List<T> getAllCodes(String codeType) {
		C type = getCodeTypeByCode(codeType);
		return type == null ? new ArrayList<T>() : getAllCodes(type);
	}

	@Override
	public List<T> getChildCodes(T parentCode) {
		return codeInfoDao.findChildCodes(parentCode,status);
	}

	/**
	 * The catalog only narrows which parent entry is found; the child query then runs on that
	 * parent alone, without the catalog.
	 */
	public List<T> getChildCodes(C catalog, String parentCode) {
		return getChildCodes(getCodeInfoByTypeAndCode(catalog, parentCode));
	}

	/**
	 * Example: getChildCodes("region", "CN") resolves type "region", finds entry "CN" in it, then
	 * asks the DAO for that entry's children with the current status.
	 */
	public List<T> getChildCodes(String codeType, String parentCode) {
		C type = getCodeTypeByCode(codeType);
		return type == null ? new ArrayList<T>() : getChildCodes(type, parentCode);
	}

	@Override
	public List<T> getChildCodes(C catalog, T parent) {
		return codeInfoDao.findChildCodes(catalog, parent,status);
	}

	@Override
	public C getCodeTypeByCode(String codeTypeCode) {
		return codeTypeDao.getCodeType(codeTypeCode);
	}

	@Override
	public C getCodeTypeById(long codeTypeId) {
		return codeTypeDao.load(codeTypeId);
	}

	@Override
	public List<T> getTopCodes(C type) {
		return codeInfoDao.findTopCodes(type,status);
	}

	@Override
	public T getCodeInfoById(long codeInfoId) {
		return codeInfoDao.load(codeInfoId);
	}

	@Override
	public List<C> getAllCodeTypes() {
		return codeTypeDao.findAll();
	}

	public T getCodeInfoByTypeAndCode(C type, String code) {
		return codeInfoDao.findUniqueCodeByCatalogAndCode(type, code);
	}

	/**
	 * Unlike the list overloads, an unknown type code gives null here rather than an empty list.
	 */
	public T getCodeInfoByTypeAndCode(String type, String code) {
		C codeType = getCodeTypeByCode(type);
		return codeType == null ? null : getCodeInfoByTypeAndCode(codeType,
				code);
	}

	@Override
	public void saveCodeType(C type) {
		codeTypeDao.save(type);
	}

	@Override
	public void saveCodeInfo(T code) {
		codeInfoDao.save(code);
	}

	/**
	 * This pattern query does not pass the status flag, so its results do not change with
	 * setStatus.
	 */
	@Override
	public List<T> findCodeInfosByTypeAndCodeLike(C catalog, String code,
												  CodeNameDAO.MatchMode mode) {
		return codeInfoDao.findCodeInfosByCatalogAndCodeLike(catalog, code,
				mode);
	}

	@Override
	public List<C> findCodeTypesByNameLike(String name, CodeNameDAO.MatchMode mode) {
		return codeTypeDao.findByNameLike(name, mode);
	}

	@Override
	public <S extends TemplateCodeInfoSearchDTO<T, V, ?, C>> List<T> search(
			S searchDTO) {
		return codeInfoDao.search(searchDTO,status);
	}

}
