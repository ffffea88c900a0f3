/*
 * Hibernate DAO for code types. getCodeType fetches the single type with a given code, and
 * findByNameLike builds a criteria on the name property and lets filterLike turn the MatchMode
 * into a restriction.
 */
package com.belvalin.wsscclib.dictionary.impl.singlemodel.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeType;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.dao.TemplateCodeTypeDao;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO.MatchMode;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class TemplateCodeTypeDaoImpl<T extends TemplateCodeType> extends
		AbstractHibernateDaoImpl<T> implements TemplateCodeTypeDao<T> {

	public T getCodeType(String code) {
		return findUniqueBy("code", code);
	}
	
	public List<T> findByNameLike(String name, MatchMode matchMode) {
		Criteria criteria = createCriteria();
		filterLike(criteria, "name", name, matchMode);
        return criteria.list();
	}
	
	/**
	 * EXACT becomes an equality and the others a LIKE whose wildcard Hibernate adds, so "ab" with
	 * PREFIX matches "ab%". A null matchMode throws NullPointerException at the switch, and a
	 * constant not listed adds no restriction.
	 */
	protected void filterLike(Criteria criteria,String property,String value,MatchMode matchMode) {
		switch (matchMode) {
		case EXACT:
			criteria.add(Restrictions.eq(property, value));
			break;
		case PREFIX:
			criteria.add(Restrictions.like(property, value,org.hibernate.criterion.MatchMode.START));
			break;
		case SUFFIX:
			criteria.add(Restrictions.like(property, value,org.hibernate.criterion.MatchMode.END));
			break;
		case ANYWHERE:
			criteria.add(Restrictions.like(property, value,org.hibernate.criterion.MatchMode.ANYWHERE));
			break;
		}
	}

}
