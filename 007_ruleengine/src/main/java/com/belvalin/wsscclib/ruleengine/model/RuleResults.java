package com.belvalin.wsscclib.ruleengine.model;

/**
 * 规则结果
 * 
 */
public class RuleResults extends AbstractRuleResults<RuleResult,Long,CalculateType,ReturnType> {
	
}
