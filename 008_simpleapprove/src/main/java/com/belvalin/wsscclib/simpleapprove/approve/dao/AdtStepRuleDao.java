/*
 * Data access for AdtStepRule records, adding a query for all rules attached to one definition
 * code and version pair.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtDefineVersionId;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepRule;

import java.util.List;

public interface AdtStepRuleDao extends AbstractHibernateDao<AdtStepRule> {


    List<AdtStepRule> listAdtStepRules(AdtDefineVersionId versionId);
}
