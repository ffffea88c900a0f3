/*
 * Returns a value supplied in the rule context's parameter map, keyed by the rule item's raw
 * expression rather than its runtime expression.
 */
package com.belvalin.wsscclib.ruleengine.engine.processors;

import com.belvalin.framework.core.exception.ServiceException;
import com.belvalin.wsscclib.ruleengine.engine.AbstractRuleContext;
import com.belvalin.wsscclib.ruleengine.engine.RuleProcessor;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleItem;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResults;
import com.belvalin.wsscclib.ruleengine.model.CalculateType;

public class ParameterRuleProcessor<R extends AbstractRuleItem, RC extends AbstractRuleContext<R, ? extends AbstractRuleResults>> implements
        RuleProcessor<R, RC> {

	public String getCalculateType() {
		return CalculateType.PARAMETER.getValue();
	}

	public Object processRule(R ruleItem, RC ruleContext) {
		// containsKey is checked instead of testing the result of get for null, so a key mapped to
		// null yields null. An absent key throws a ServiceException naming the rule's inner id and
		// the missing parameter.
		if (ruleContext.getParameters().containsKey(ruleItem.getExpression())) {
			return ruleContext.getParameters().get(ruleItem.getExpression());
		} else {
			throw new ServiceException("规则[" + ruleItem.getInnerId() + "]:参数" + ruleItem.getExpression() + "不存在！");
		}
	}

}
