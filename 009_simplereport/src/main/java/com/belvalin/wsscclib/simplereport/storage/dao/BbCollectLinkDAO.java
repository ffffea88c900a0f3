/*
 * An empty DAO type that adds no operations to the inherited Hibernate DAO contract.
 */
package com.belvalin.wsscclib.simplereport.storage.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

public interface BbCollectLinkDAO extends AbstractHibernateDAO{

}
