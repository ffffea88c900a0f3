/*
 * Hibernate DAO for task records. It adds a lookup of one non-failed record per type and key, and
 * direct flush and clear of the session through the Hibernate template.
 */
package com.belvalin.wsscclib.longtask.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.longtask.dao.LongTaskRecordDAO;
import com.belvalin.wsscclib.longtask.model.bo.LongTaskRecord;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

/**
 * long task record dao impl
 *
 */
public class LongTaskRecordDAOImpl extends AbstractHibernateDaoImpl<LongTaskRecord>
        implements LongTaskRecordDAO {

    @SuppressWarnings("unchecked")
    public LongTaskRecord getRecordBy(String taskType, String taskKey) {
        Criteria criteria = createCriteria();
        criteria.add(Restrictions.eq("taskType", taskType));
        criteria.add(Restrictions.eq("taskKey", taskKey));
        // Result 0 or null counts as not failed. Any other code, such as -99, is excluded.
        criteria.add(Restrictions.or(Restrictions.eq("result", 0),
                Restrictions.isNull("result")));
        criteria.addOrder(Order.desc("state"));
        // Sorts by state descending, then by highest taskId, so ties on state go to the newest id.
        criteria.addOrder(Order.desc("taskId"));

        List<LongTaskRecord> list = criteria.list();
        // The whole list is loaded and only the first row is used. An empty list gives null.
        return CollectionUtils.isNotEmpty(list) ? list.get(0) : null;
    }

    @Override
    public void clear() {
        // Detaches every entity in the session. Changes not yet flushed are discarded.
        getHibernateTemplate().clear();
    }

    @Override
    public void flush() {
        getHibernateTemplate().flush();
    }
}
