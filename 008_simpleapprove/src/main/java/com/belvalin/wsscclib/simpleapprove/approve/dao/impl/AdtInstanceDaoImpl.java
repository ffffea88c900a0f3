/*
 * Implements the running-instance check by building a property filter map and handing it to the
 * inherited findBy, then reducing the returned list to a boolean.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtInstanceDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtInstance;
import com.belvalin.wsscclib.simpleapprove.engine.AuditConstances;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdtInstanceDaoImpl extends AbstractHibernateDaoImpl<AdtInstance> implements AdtInstanceDao {

    @Override
    public boolean checkInstance(String code,Integer version, String objectType, String objectId) {
        // The filter holds the four arguments plus the running status from AuditConstances, keyed
        // by entity property name.
        Map<String, Object> filter = new HashMap<String, Object>();
        filter.put("code", code);
        filter.put("version", version);
        filter.put("objectType", objectType);
        filter.put("objectId", objectId);
        filter.put("status", AuditConstances.STATUS_RUNNING);

        List<AdtInstance> adtInstancesList = this.findBy(filter);

        // A null result and an empty list both give false, meaning no running instance was found;
        // one or more rows give true.
        if(adtInstancesList != null && !adtInstancesList.isEmpty()) {
            return true;
        }else{
            return false;
        }
    }
}
