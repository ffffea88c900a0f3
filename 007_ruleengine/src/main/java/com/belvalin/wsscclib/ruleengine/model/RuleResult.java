/*
 * The result of a BaseRuleItem, pairing that item with its computed value.
 */
package com.belvalin.wsscclib.ruleengine.model;

/**
 * 规则结果
 * 
 */
public class RuleResult extends AbstractRuleResult<BaseRuleItem> {
	
	public RuleResult(BaseRuleItem ruleItem, Object value) {
		super(ruleItem, value);
	}
	
}
