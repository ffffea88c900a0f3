/*
 * Declares the basic dictionary operations over code-info entries of type T: lookup by id or code,
 * code or name pattern matching under a MatchMode, listing all, saving, and search by a DTO tied
 * to the same T and V.
 */
package com.belvalin.wsscclib.dictionary.impl.multimodel.service;

import com.belvalin.wsscclib.dictionary.impl.multimodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO.MatchMode;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.SimpleCodeInfoSearchDTO;

import java.util.List;

public interface SimpleDictionaryService<T extends TemplateCodeInfo<T,V,?> ,V> { 
	
	T getCodeInfoById(long id);
	
	T getCodeInfoByCode(String code);
	
	List<T> listCodeInfosByCode(String code);
	
	List<T> listCodeInfosByCodeLike(String code, MatchMode matchMode);
	
	List<T> listCodeInfosByNameLike(String name, MatchMode matchMode);
	
	List<T> listAllCodeInfos() ;
	
	void saveCodeInfo(T codeInfo);
	
	<S extends SimpleCodeInfoSearchDTO<T, V, ?>> List<T> search(S searchDTO);
}
