/*
 * Concrete engine for BaseRuleItem rules with CalculateType as its enum of calculation types. It
 * only defines how a computed value is wrapped: as a RuleResult holding the item and the value.
 */
package com.belvalin.wsscclib.ruleengine.engine.impl;

import com.belvalin.wsscclib.ruleengine.engine.RuleContext;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResult;
import com.belvalin.wsscclib.ruleengine.model.BaseRuleItem;
import com.belvalin.wsscclib.ruleengine.model.CalculateType;
import com.belvalin.wsscclib.ruleengine.model.RuleResult;

public class RuleEngineImpl extends AbstractRuleEngineImpl<CalculateType, BaseRuleItem, RuleContext> {
    @Override
    protected AbstractRuleResult<BaseRuleItem> createRuleResult(BaseRuleItem ruleItem, Object value) {
        return new RuleResult(ruleItem, value);
    }
}
