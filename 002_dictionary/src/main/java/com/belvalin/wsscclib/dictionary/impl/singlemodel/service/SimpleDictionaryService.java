/*
 * Defines a dictionary service over code types (C) and the code entries (T) filed under them. It
 * covers lookup by id or code, pattern search with a match mode, walking the entry tree from top
 * codes down to children, saving, and search driven by a DTO. Each implementation decides how
 * these calls reach storage.
 */
package com.belvalin.wsscclib.dictionary.impl.singlemodel.service;

import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeType;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.dao.TemplateCodeInfoSearchDTO;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO;

import java.util.List;

public interface SimpleDictionaryService<T extends TemplateCodeInfo<T, V, Object, C>, V, C extends TemplateCodeType> {

	public C getCodeTypeById(long codeTypeId);
	public C getCodeTypeByCode(String codeTypeCode);
	public List<C> getAllCodeTypes();
	
	public T getCodeInfoById(long codeInfoId);
	public T getCodeInfoByTypeAndCode(C type, String code);

	public List<T> findCodeInfosByTypeAndCodeLike(C catalog,
												  String code, CodeNameDAO.MatchMode mode);
	public List<C> findCodeTypesByNameLike(String name,
										   CodeNameDAO.MatchMode mode);
	
	public List<T> getTopCodes(C type);
	public List<T> getChildCodes(T code);
	public List<T> getChildCodes(C type,T parent);
	public List<T> getAllCodes(C type);
	
	public void saveCodeType(C type);
	public void saveCodeInfo(T code);
	/**
	 * The DTO type must match this service's entry, value and type parameters, so one search type
	 * serves one dictionary model.
	 */
	public <S extends TemplateCodeInfoSearchDTO<T, V, ?, C>> List<T> search(S searchDTO);
}
