/*
 * Sorted map of rule items keyed by the string form of their inner id, which must not be null.
 * Keys sort as text, so "10" comes before "9", and a repeated id replaces the earlier item.
 */
package com.belvalin.wsscclib.ruleengine.model;

import java.util.Collection;
import java.util.TreeMap;

public class RuleMap<V extends AbstractRuleItem> extends TreeMap<String, V> {

	public RuleMap() {
		super();
	}

	public RuleMap(Collection<V> ruleItems) {
		super();
		addAll(ruleItems);
	}

	public void add(V ruleItem) {
		put(ruleItem.getInnerId().toString(), ruleItem);
	}

	public void addAll(Collection<V> ruleItems) {
		for (V ruleItem : ruleItems) {
			add(ruleItem);
		}
	}

}
