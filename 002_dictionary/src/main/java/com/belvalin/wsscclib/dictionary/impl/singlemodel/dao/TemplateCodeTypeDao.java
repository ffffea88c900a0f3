/*
 * Hibernate DAO for code types, adding lookup of a single type by its code and listing of types
 * whose name matches a pattern.
 */
package com.belvalin.wsscclib.dictionary.impl.singlemodel.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeType;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO.MatchMode;

import java.util.List;

public interface TemplateCodeTypeDao<T extends TemplateCodeType> extends AbstractHibernateDao<T> {
	
	T getCodeType(String code);
	
	List<T> findByNameLike(String name,MatchMode matchMode);

}
