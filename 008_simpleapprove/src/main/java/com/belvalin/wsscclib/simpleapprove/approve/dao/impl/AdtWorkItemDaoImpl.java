/*
 * Work-item persistence in which completion is written through two bulk HQL updates rather than
 * through the loaded entity, plus a lookup that finds a receiver's item at one step instance. The
 * item passed to completeWorkItem supplies the new values, and its id, xh and instanceId decide
 * which rows change.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtWorkItemDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepInstanceId;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtWorkItem;

import org.hibernate.criterion.Restrictions;

public class AdtWorkItemDaoImpl extends AbstractHibernateDaoImpl<AdtWorkItem> implements AdtWorkItemDao {

    @Override
    public void completeWorkItem(AdtWorkItem workItem, int invalidStatus) {
        // The first update copies the item's own completetime and status onto its row, selected by
        // id.
        bulkUpdate("UPDATE AdtWorkItem workItem SET workItem.completetime=?,workItem.status=? " +
                "WHERE workItem.id=?", new Object[]{workItem.getCompletetime(), workItem.getStatus(), workItem.getId()});

        // The second update stamps the same completetime and the caller's invalidStatus on every
        // other item with equal xh and instanceId; for example, completing item 10 at xh 2 of
        // instance 5 also marks items 11 and 12 of that step.
        bulkUpdate("UPDATE AdtWorkItem workItem SET workItem.completetime=?,workItem.status=? " +
                "WHERE workItem.id<>? " +
                        "and workItem.xh=? " +
                        "and workItem.instanceId=?",
                new Object[]{workItem.getCompletetime(), invalidStatus,
                workItem.getId(), workItem.getXh(),
                workItem.getInstanceId()}
        );
    }

    @Override
    public AdtWorkItem getWorkItemByStepAndUser(AdtStepInstanceId stepInstanceId,
                                                String receiverId) {
        // setMaxResults(1) keeps uniqueResult from failing when several items match, and when
        // nothing matches it returns null.
        return (AdtWorkItem) this.createCriteria()
                .add(Restrictions.eq("xh", stepInstanceId.getXh()))
                .add(Restrictions.eq("instanceId", stepInstanceId.getInstanceId()))
                .add(Restrictions.eq("receiverid", receiverId))
                .setMaxResults(1)
                .uniqueResult();
    }
}
