/*
 * Runs HQL through the current Hibernate session, either for one page of rows or for a single
 * count.
 */
package com.belvalin.wsscclib.pagequery.impl.hibernate;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.bo.hibernate.HqlParameter;
import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.pagequery.util.HqlUtils;

import java.util.List;

import org.hibernate.Query;

public class QueryDAOImpl
        extends AbstractHibernateDAOImpl
        implements QueryDAO {

    public void findByHQLWithPage(Page page, String hql, List<HqlParameter> args) {
        Query query = getSession().createQuery(hql);
        HqlUtils.setQueryParameters(query, args);
        int start = page.getStart();
        List list = null;
        // start is one-based: for start 21 and page size 10, firstResult 20 returns rows 21 to 30;
        // a start of 1 or below reads from the first row.
        if (start <= 1) {
            list = query.setMaxResults(page.getPageSize()).list();
        } else {
            list = query.setFirstResult(start - 1).setMaxResults(page.getPageSize()).list();
        }

        page.setCurrentPageSize(list == null ? 0 : list.size());

        page.setResult(list);
    }

    public int countByHQL(String hql, List args) {
        Query query = getSession().createQuery(hql);
        HqlUtils.setQueryParameters(query, args);
        // The count query must return a single numeric value, which is narrowed to int.
        return ((Number) query.uniqueResult()).intValue();
    }
}
