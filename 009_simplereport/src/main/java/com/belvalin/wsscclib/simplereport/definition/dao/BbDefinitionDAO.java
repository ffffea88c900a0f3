/*
 * An empty DAO type; all its behaviour is inherited from AbstractHibernateDAO.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

@SuppressWarnings("unchecked")
public interface BbDefinitionDAO extends AbstractHibernateDAO {

}
