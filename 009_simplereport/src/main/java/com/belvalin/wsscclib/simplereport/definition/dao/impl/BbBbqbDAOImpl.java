/*
 * Runs the bbid lookups as Hibernate Criteria queries started by the inherited createCriteria.
 * Results are ordered by qblx so that callers get a stable order.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbBbqbDAO;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

@SuppressWarnings({"unchecked"})
public class BbBbqbDAOImpl extends AbstractHibernateDAOImpl implements BbBbqbDAO {

    public List findByBbid(String bbid) {
        Criteria criteria = createCriteria().add(Restrictions.eq("bbid", bbid));
        criteria.addOrder(Order.asc("qblx"));
        return criteria.list();
    }

    // Rows are sorted by bbid first and then by qblx, so the rows for each bbid sit together.
    // Within each group they follow the same qblx order that findByBbid gives.
    public List findByBbids(String[] bbids) {
        return createCriteria().add(Restrictions.in("bbid", bbids)).addOrder(Order.asc("bbid")).addOrder(Order.asc("qblx")).list();
    }

}
