/*
 * Pairs a rule item with the value it produced; both references are final and are not checked for
 * null.
 */
package com.belvalin.wsscclib.ruleengine.model;

@SuppressWarnings("rawtypes")
public abstract class AbstractRuleResult<E extends AbstractRuleItem> {

	private final E ruleItem;
	private final Object value;
	public AbstractRuleResult(E ruleItem, Object value) {
		super();
		this.ruleItem = ruleItem;
		this.value = value;
	}
	public E getRuleItem() {
		return ruleItem;
	}
	public Object getValue() {
		return value;
	}
	
	
}
