/*
 * Loads the rule rows of one definition version with a Criteria query on the embedded composite
 * key.
 */
package com.belvalin.wsscclib.simpleapprove.approve.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.simpleapprove.approve.dao.AdtStepRuleDao;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtDefineVersionId;
import com.belvalin.wsscclib.simpleapprove.approve.model.AdtStepRule;

import java.util.List;

import org.hibernate.criterion.Restrictions;

public class AdtStepRuleDaoImpl extends AbstractHibernateDaoImpl<AdtStepRule> implements AdtStepRuleDao {

    @Override
    public List<AdtStepRule> listAdtStepRules(AdtDefineVersionId versionId) {
        // Both key parts must match, since one code spans several versions; versionId must be
        // non-null because its getters are called directly.
        return createCriteria()
                .add(Restrictions.eq("id.code", versionId.getCode()))
                .add(Restrictions.eq("id.version", versionId.getVersion()))
                .list();
    }
}
