/*
 * Declares no methods of its own over AbstractHibernateDAO.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

@SuppressWarnings("unchecked")
public interface BbTemplateDAO extends AbstractHibernateDAO {

}
