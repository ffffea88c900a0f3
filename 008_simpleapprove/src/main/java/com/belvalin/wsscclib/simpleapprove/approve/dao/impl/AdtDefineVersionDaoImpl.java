/*
 * Hibernate implementation that lists the versions of one definition through a Criteria query on
 * the embedded composite id.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtDefineVersionDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefineVersion;

import java.util.List;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class AdtDefineVersionDaoImpl extends AbstractHibernateDaoImpl<AdtDefineVersion> implements AdtDefineVersionDao {

    @Override
    public List<AdtDefineVersion> listByDefine(String code) {
        // Matches id.code exactly and sorts ascending by id.version, so the oldest version comes
        // first; an unknown code yields an empty list.
        return createCriteria()
                .add(Restrictions.eq("id.code", code))
                .addOrder(Order.asc("id.version"))
                .list();
    }
}
