/*
 * Binds the generic Hibernate DAO base to the ApplyData entity through getEntityClass, so every
 * inherited operation targets that entity.
 */
package com.belvalin.wsscclib.simpleapprove.data.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simpleapprove.data.dao.ApplyDataDAO;
import com.belvalin.wsscclib.simpleapprove.data.model.ApplyData;

public class ApplyDataDAOImpl extends AbstractHibernateDAOImpl implements ApplyDataDAO {

    protected Class<ApplyData> getEntityClass() {
        return ApplyData.class;
    }

}
