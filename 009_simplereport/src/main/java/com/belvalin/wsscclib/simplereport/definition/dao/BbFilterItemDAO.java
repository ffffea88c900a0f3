/*
 * Declares no methods beyond those it inherits from AbstractHibernateDAO.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

@SuppressWarnings("unchecked")
public interface BbFilterItemDAO extends AbstractHibernateDAO {

}
