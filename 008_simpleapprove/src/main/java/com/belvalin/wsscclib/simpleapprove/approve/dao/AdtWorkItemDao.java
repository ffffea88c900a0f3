/*
 * Data access for AdtWorkItem records, where completing one item also closes its sibling items at
 * the same step of the same instance, and one item can be fetched by step and receiver.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepInstanceId;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtWorkItem;

public interface AdtWorkItemDao extends AbstractHibernateDao<AdtWorkItem> {

    /**
     * 完成一个待办事宜：更新该条待办事项和同节点同流程实例的其他待办事项
     * @param workItem
     * @param invalidStatus
     */
    void completeWorkItem(AdtWorkItem workItem, int invalidStatus);

    AdtWorkItem getWorkItemByStepAndUser(AdtStepInstanceId stepInstanceId,String userId);
}
