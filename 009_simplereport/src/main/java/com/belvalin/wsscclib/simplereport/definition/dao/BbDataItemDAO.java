/*
 * Adds no methods; BbDataItemDAOImpl supplies everything through AbstractHibernateDAO.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

@SuppressWarnings("unchecked")
public interface BbDataItemDAO extends AbstractHibernateDAO {

}
