/*
 * Returns a rule item's runtime expression unchanged as its value, without parsing or evaluating
 * it, for rules of the constant calculate type.
 */
package com.belvalin.wsscclib.ruleengine.engine.processors;

import com.belvalin.wsscclib.ruleengine.engine.AbstractRuleContext;
import com.belvalin.wsscclib.ruleengine.engine.RuleProcessor;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleItem;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResults;
import com.belvalin.wsscclib.ruleengine.model.CalculateType;

public class ConstantRuleProcessor<R extends AbstractRuleItem, RC extends AbstractRuleContext<R, ? extends AbstractRuleResults>> implements
        RuleProcessor<R, RC> {

	public String getCalculateType() {
		return CalculateType.CONSTANT.getValue();
	}

	/**
	 * The rule context is never read, so the result depends only on the item.
	 */
	public Object processRule(R ruleItem, RC ruleContext) {
		return ruleItem.getRuntimeExpression();
	}

}
