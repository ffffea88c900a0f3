/*
 * Declares nothing of its own beyond the operations AbstractHibernateDAO defines.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

@SuppressWarnings("unchecked")
public interface BbDataSourceDAO extends AbstractHibernateDAO {

}
