package com.belvalin.wsscclib.longtask.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.longtask.dao.LongTaskDAO;
import com.belvalin.wsscclib.longtask.model.bo.LongTask;

/**
 * long task dao impl
 *
 */
public class LongTaskDAOImpl extends AbstractHibernateDaoImpl<LongTask>
        implements LongTaskDAO {
}
