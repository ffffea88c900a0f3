/*
 * Data access for AdtStepInstance records, adding a query for all step instances that belong to
 * one process instance id.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtStepInstance;

import java.util.List;

public interface AdtStepInstanceDao extends AbstractHibernateDao<AdtStepInstance> {
    /**
     * 某个流程实例的所有步骤实例列表
     * @param instanceId 流程实例ID
     * @return
     */
    List<AdtStepInstance> listByInstance(long instanceId);
}
