/*
 * Concrete context for BaseRuleItem rules that supplies a new RuleResults instance to each context
 * it creates.
 */
package com.belvalin.wsscclib.ruleengine.engine;

import com.belvalin.wsscclib.ruleengine.model.BaseRuleItem;
import com.belvalin.wsscclib.ruleengine.model.RuleResults;

import java.util.List;
import java.util.Map;

public class RuleContext extends AbstractRuleContext<BaseRuleItem, RuleResults> {
    public RuleContext(List<BaseRuleItem> rules, Map<String, Object> parameters) {
        super(rules, parameters, new RuleResults());
    }
}
