/*
 * The inherited Hibernate DAO contract plus one bulk delete of all rows that share a record id.
 */
package com.belvalin.wsscclib.simplereport.storage.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

public interface BbExtraDataDAO extends AbstractHibernateDAO {
	public void deleteAll(String recid);
}
