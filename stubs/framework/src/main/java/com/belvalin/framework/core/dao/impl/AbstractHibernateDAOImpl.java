// Stand-in for the maker's library com.belvalin.framework (core.dao.impl): untyped Hibernate data access with paging;
// the entity class is set as the Spring property entityClass.
package com.belvalin.framework.core.dao.impl;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.springframework.orm.hibernate3.HibernateCallback;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.bo.Sorts;
import com.belvalin.framework.core.bo.hibernate.HqlParameter;
import com.belvalin.framework.core.dao.AbstractHibernateDAO;
import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;

public class AbstractHibernateDAOImpl extends AbstractHibernateDaoImpl<Object> implements AbstractHibernateDAO {

    public Object loadWithLazy(final Serializable id, final String[] propertyNames) {
        return getHibernateTemplate().execute(new HibernateCallback<Object>() {
            public Object doInHibernate(Session session) throws HibernateException {
                Object entity = session.get(getEntityClass(), id);
                if (entity != null && propertyNames != null) {
                    for (String name : propertyNames) {
                        try {
                            Hibernate.initialize(PropertyUtils.getProperty(entity, name));
                        } catch (HibernateException e) {
                            throw e;
                        } catch (Exception e) {
                            throw new IllegalArgumentException("No property " + name + " on " + entity.getClass().getName(), e);
                        }
                    }
                }
                return entity;
            }
        });
    }

    public List findBy(final Map<String, ?> values, final Sorts sorts, final Page page) {
        if (page == null) {
            return findBy(values, sorts);
        }
        return getHibernateTemplate().execute(new HibernateCallback<List>() {
            public List doInHibernate(Session session) throws HibernateException {
                if (page.getTotalSize() < 0) {
                    Criteria count = buildCriteria(session, values, null).setProjection(Projections.rowCount());
                    page.setTotalSize(((Number) count.uniqueResult()).intValue());
                }
                Criteria criteria = buildCriteria(session, values, sorts);
                criteria.setFirstResult(Math.max(page.getStart() - 1, 0));
                criteria.setMaxResults(page.getPageSize());
                List rows = criteria.list();
                page.setResult(rows);
                page.setCurrentPageSize(rows.size());
                return rows;
            }
        });
    }

    public int countByHQL(final String hql, final List args) {
        return getHibernateTemplate().execute(new HibernateCallback<Integer>() {
            public Integer doInHibernate(Session session) throws HibernateException {
                Query query = session.createQuery(hql);
                if (args != null) {
                    for (int i = 0; i < args.size(); i++) {
                        Object arg = args.get(i);
                        query.setParameter(i, arg instanceof HqlParameter ? ((HqlParameter) arg).getValue() : arg);
                    }
                }
                return ((Number) query.uniqueResult()).intValue();
            }
        });
    }
}
