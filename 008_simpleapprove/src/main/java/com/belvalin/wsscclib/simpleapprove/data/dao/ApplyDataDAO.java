/*
 * Hibernate data access type for the main application record, adding nothing to
 * AbstractHibernateDAO.
 */
package com.belvalin.wsscclib.simpleapprove.data.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

public interface ApplyDataDAO extends AbstractHibernateDAO {

}
