/*
 * Concrete rule item with Long ids, CalculateType and ReturnType. It returns null from
 * getResultAwareProperties, so it names no properties that can be referenced.
 */
package com.belvalin.wsscclib.ruleengine.model;

import javax.persistence.Transient;

public class BaseRuleItem extends AbstractRuleItem<Long, CalculateType, ReturnType> {
	
	public BaseRuleItem() {
		super();
	}

	public BaseRuleItem(Long innerId, String name, String expression,
			String resultName, CalculateType calculateType, ReturnType returnType) {
		super(innerId, name, expression, resultName, calculateType, returnType);
	}

	@Override
	@Transient
	protected String[] getResultAwareProperties() {
		return null;
	}

}
