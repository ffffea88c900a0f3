/*
 * Data access contract that runs an HQL string with its parameters and stores one page of results
 * in a Page.
 */
package com.belvalin.wsscclib.pagequery.impl.hibernate;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.bo.hibernate.HqlParameter;
import com.belvalin.framework.core.dao.AbstractHibernateDAO;

import java.util.List;

public interface QueryDAO
        extends AbstractHibernateDAO {

    void findByHQLWithPage(Page page, String hql, List<HqlParameter> args);
}
