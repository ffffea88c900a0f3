/*
 * Has no members; callers use the inherited AbstractHibernateDAO operations.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

@SuppressWarnings("unchecked")
public interface BbSystemDAO extends AbstractHibernateDAO {

}
