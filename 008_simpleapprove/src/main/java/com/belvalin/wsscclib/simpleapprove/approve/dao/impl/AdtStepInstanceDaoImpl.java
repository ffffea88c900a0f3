/*
 * Lists the step instances of one process instance through the inherited findBy, with a sort
 * applied.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao.impl;

import com.belvalin.framework.core.bo.Sorts;
import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtStepInstanceDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtStepInstance;

import java.util.List;

public class AdtStepInstanceDaoImpl extends AbstractHibernateDaoImpl<AdtStepInstance> implements AdtStepInstanceDao {

    @Override
    public List<AdtStepInstance> listByInstance(long instanceId) {
        // Sorting id.xh in descending order returns the highest xh first, for example 3, 2, 1.
        return findBy("id.instanceId", instanceId, Sorts.create("id.xh", "desc"));
    }
}
