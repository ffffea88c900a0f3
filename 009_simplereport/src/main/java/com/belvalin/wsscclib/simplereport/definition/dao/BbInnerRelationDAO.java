/*
 * An empty DAO type implemented by three classes here: the balance, compute and inner relation
 * DAOs.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

@SuppressWarnings("unchecked")
public interface BbInnerRelationDAO extends AbstractHibernateDAO {

}
