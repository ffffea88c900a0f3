/*
 * Declares lookups by bbid, for one value or several, on top of AbstractHibernateDAO.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

import java.util.List;

@SuppressWarnings({"unchecked"})
public interface BbBbqbDAO extends AbstractHibernateDAO {

    List findByBbid(String bbid);

    List findByBbids(String[] bbids);
}
