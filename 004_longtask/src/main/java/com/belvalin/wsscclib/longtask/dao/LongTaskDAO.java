package com.belvalin.wsscclib.longtask.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.longtask.model.bo.LongTask;

/**
 * long task dao
 *
 */
public interface LongTaskDAO extends AbstractHibernateDao<LongTask> {

}
