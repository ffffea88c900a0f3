/*
 * Hibernate data access for AdtDefine records, using only the inherited generic operations.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine;

public interface AdtDefineDao extends AbstractHibernateDao<AdtDefine> {
}
