/*
 * Declares dictionary lookups that also take a filter value of type F, on top of the code, name,
 * id and search lookups inherited from SimpleDictionaryService.
 */
package com.belvalin.wsscclib.dictionary.impl.multimodel.service;

import com.belvalin.wsscclib.dictionary.impl.multimodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO.MatchMode;

import java.util.List;

public interface FilterableDictionaryService<T extends TemplateCodeInfo<T,V,F>,V,F> extends SimpleDictionaryService<T,V> { 
	
	T getCodeInfoByCodeAndFilter(String code,F filter) ;
	 
	List<T> listCodeInfosByCodeLikeAndFilter(String code, MatchMode matchMode, F filter);
	
	List<T> listCodeInfosByNameLikeAndFilter(String name, MatchMode matchMode, F filter);
	 
	List<T> listCodeInfoByFilter(F filter);

}
