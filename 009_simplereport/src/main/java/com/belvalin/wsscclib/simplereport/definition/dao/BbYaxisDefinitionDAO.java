/*
 * Declares nothing of its own, so only AbstractHibernateDAO operations apply.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

@SuppressWarnings("unchecked")
public interface BbYaxisDefinitionDAO extends AbstractHibernateDAO {

}
