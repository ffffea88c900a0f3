// Stand-in for the maker's library com.belvalin.framework (core5.dao.impl): the Hibernate data access base,
// working through Spring's HibernateTemplate.
package com.belvalin.framework.core5.dao.impl;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.hibernate.jdbc.Work;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.belvalin.framework.core.bo.Sorts;
import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.framework.core5.storeprocedure.StoreProcedureCall;
import com.belvalin.framework.core5.storeprocedure.bean.SpSupportBean;
import com.belvalin.framework.core5.util.GenericsUtils;

public class AbstractHibernateDaoImpl<T> extends HibernateDaoSupport implements AbstractHibernateDao<T> {

    private Class<? extends T> entityClass;

    public AbstractHibernateDaoImpl() {
    }

    /** The entity class; when not set it is the type argument the subclass gives. */
    public void setEntityClass(Class<? extends T> entityClass) {
        this.entityClass = entityClass;
    }

    @SuppressWarnings("unchecked")
    protected Class<? extends T> getEntityClass() {
        if (entityClass == null) {
            entityClass = GenericsUtils.getSuperClassGenericType(getClass(), AbstractHibernateDaoImpl.class, 0);
        }
        return entityClass;
    }

    protected Criteria createCriteria() {
        return getSession().createCriteria(getEntityClass());
    }

    protected int bulkUpdate(String hql, Object... values) {
        return getHibernateTemplate().bulkUpdate(hql, values);
    }

    @SuppressWarnings("unchecked")
    public T load(Serializable id) {
        return (T) getHibernateTemplate().get(getEntityClass(), id);
    }

    public void save(T entity) {
        getHibernateTemplate().saveOrUpdate(entity);
    }

    public void delete(T entity) {
        getHibernateTemplate().delete(entity);
    }

    public List<T> findAll() {
        return findAll(null);
    }

    public List<T> findAll(Sorts sorts) {
        return findBy((Map<String, ?>) null, sorts);
    }

    public List<T> findBy(String property, Object value, Sorts sorts) {
        return findBy(Collections.singletonMap(property, value), sorts);
    }

    public List<T> findBy(Map<String, ?> values) {
        return findBy(values, null);
    }

    public T findUniqueBy(String property, Object value) {
        List<T> list = findBy(property, value, null);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Entities matching every property = value pair, ordered by sorts. */
    protected List<T> findBy(final Map<String, ?> values, final Sorts sorts) {
        return getHibernateTemplate().execute(new HibernateCallback<List<T>>() {
            @SuppressWarnings("unchecked")
            public List<T> doInHibernate(Session session) {
                return buildCriteria(session, values, sorts).list();
            }
        });
    }

    /** A Criteria of the entity class with property = value restrictions (null: is null) and orders. */
    protected Criteria buildCriteria(Session session, Map<String, ?> values, Sorts sorts) {
        Criteria criteria = session.createCriteria(getEntityClass());
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                criteria.add(entry.getValue() == null ? Restrictions.isNull(entry.getKey())
                        : Restrictions.eq(entry.getKey(), entry.getValue()));
            }
        }
        if (sorts != null) {
            for (Sorts.Sort sort : sorts) {
                criteria.addOrder(sort.isAsc() ? Order.asc(sort.getName()) : Order.desc(sort.getName()));
            }
        }
        return criteria;
    }

    public void executeStoreProcedure(String name, SpSupportBean bean) {
        final StoreProcedureCall call = new StoreProcedureCall(name, bean);
        getHibernateTemplate().execute(new HibernateCallback<Object>() {
            public Object doInHibernate(Session session) throws HibernateException {
                // pending changes first, so the procedure sees what this transaction saved
                session.flush();
                session.doWork(new Work() {
                    public void execute(Connection connection) throws SQLException {
                        call.execute(connection);
                    }
                });
                return null;
            }
        });
    }
}
