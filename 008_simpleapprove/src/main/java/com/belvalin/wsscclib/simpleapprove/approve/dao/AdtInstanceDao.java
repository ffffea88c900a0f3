/*
 * Data access for AdtInstance, plus a check whether one object already has a running instance of a
 * definition version.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;

public interface AdtInstanceDao extends AbstractHibernateDao<AdtInstance> {

    boolean checkInstance(String code,Integer version, String objectType, String objectId);
}
