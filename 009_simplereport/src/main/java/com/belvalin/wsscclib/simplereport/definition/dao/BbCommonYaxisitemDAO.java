/*
 * Adds no methods: every operation comes from AbstractHibernateDAO.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

@SuppressWarnings("unchecked")
public interface BbCommonYaxisitemDAO extends AbstractHibernateDAO {

}
