/*
 * Data access for AdtStepParam records, adding a query for all parameters attached to one
 * definition code and version pair.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtDefineVersionId;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepParam;

import java.util.List;

public interface AdtStepParamDao extends AbstractHibernateDao<AdtStepParam> {
    List<AdtStepParam> listAdtStepParams(AdtDefineVersionId versionId);
}
