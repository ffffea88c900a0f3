/*
 * Runs Hibernate Criteria queries on ApplyDetail entities through their composite id fields lsh,
 * code and xh. It also deletes all rows for one lsh with a bulk HQL statement. getEntityClass ties
 * the inherited base operations and createCriteria to ApplyDetail.
 */
package com.belvalin.wsscclib.simpleapprove.data.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simpleapprove.data.dao.ApplyDetailDAO;
import com.belvalin.wsscclib.simpleapprove.data.model.ApplyDetail;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class ApplyDetailDAOImpl extends AbstractHibernateDAOImpl implements ApplyDetailDAO {

    protected Class<ApplyDetail> getEntityClass() {
        return ApplyDetail.class;
    }

    @SuppressWarnings("unchecked")
    public List<ApplyDetail> getApplyDetails(long lsh) {
        // Ordering by id.xh ascending returns rows in sequence order; with no match the list is
        // empty.
        return createCriteria().add(Restrictions.eq("id.lsh", lsh)).addOrder(Order.asc("id.xh")).list();
    }

    @SuppressWarnings("unchecked")
    public List<ApplyDetail> getApplyDetails(long lsh, String code) {
        // Same as the single-key query, but also filtered on id.code, so only one detail group is
        // returned.
        return createCriteria().add(Restrictions.eq("id.lsh", lsh)).add(Restrictions.eq("id.code", code)).addOrder(Order.asc("id.xh")).list();
    }

    public void deleteByLsh(long lsh) {
        // The session is flushed first so pending changes are written. It is then cleared so no
        // cached ApplyDetail instances remain, because the bulk HQL delete bypasses the session
        // and would otherwise leave them stale.
        getHibernateTemplate().flush();
        getHibernateTemplate().clear();
        getHibernateTemplate().bulkUpdate("delete from ApplyDetail a where a.id.lsh=?", lsh);
    }

}
