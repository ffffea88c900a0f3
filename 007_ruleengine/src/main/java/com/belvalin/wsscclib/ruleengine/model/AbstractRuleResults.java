/*
 * Collects rule results and indexes each one three ways as it is added: by inner id, in a list per
 * return type, and by return type plus result name. A flat list in insertion order is also kept.
 * addRuleResult is the only method that writes the four collections, but the getters hand out the
 * live map and list. An optional rule context can be attached and read back.
 */
package com.belvalin.wsscclib.ruleengine.model;

import com.belvalin.wsscclib.ruleengine.engine.AbstractRuleContext;
import com.belvalin.wsscclib.ruleengine.support.ValueableEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 规则结果
 *
 */
public class AbstractRuleResults<R extends AbstractRuleResult<? extends AbstractRuleItem<T,CT,RT>>
		,T extends Comparable<T>
		,CT extends Enum<CT> & ValueableEnum<String>
		,RT extends Enum<RT> & ValueableEnum<String>> {
	
	public AbstractRuleResults() {
		super();
	}
	
	private final Map<RT,Map<String,R>> returnResultsMap = new HashMap<RT,Map<String,R>>();
	private final Map<RT,List<R>> returnResults = new HashMap<RT,List<R>>();
	private final Map<T,R> allResultsMap = new HashMap<T,R>();
	private final List<R> allResults = new ArrayList<R>();
	private AbstractRuleContext ruleContext;
	
	public void setRuleContext(AbstractRuleContext ruleContext) {
		this.ruleContext = ruleContext;
	}

	public AbstractRuleContext getRuleContext() {
		return ruleContext;
	}

	/**
	 * Returns null when no result has that return type or that name.
	 */
	public R getReturnResult(RT returnType,String name) {
		Map<String,R> resultMap = returnResultsMap.get(returnType);
		return resultMap == null ? null : resultMap.get(name);
	}
	
	/**
	 * Returns null, not an empty list, for a return type never added.
	 */
	public List<R> getResultsByType(RT returnType) {
		return returnResults.get(returnType);
	}
	
	public R getResultByInnerId(T innerId) {
		return allResultsMap.get(innerId);
	}
	
	public Map<T,R> getAllResultsMap() {
		return allResultsMap;
	}
	
	public List<R> getAllResults() {
		return allResults;
	}
	
	public void addRuleResult(R ruleResult) {
		// A repeated inner id replaces the map entry, while the flat list keeps both results.
		allResultsMap.put(ruleResult.getRuleItem().getInnerId(), ruleResult);
		allResults.add(ruleResult);
		Map<String,R> resultMap = returnResultsMap.get(ruleResult.getRuleItem().getReturnType());
		List<R> results = returnResults.get(ruleResult.getRuleItem().getReturnType());
		// The per-type map and list are always created together, so a null map means the list is
		// missing too.
		if (resultMap == null) {
			resultMap = new HashMap<String,R>();
			results = new ArrayList<R>();
			returnResultsMap.put(ruleResult.getRuleItem().getReturnType(), resultMap);
			returnResults.put(ruleResult.getRuleItem().getReturnType(), results);
		}
		results.add(ruleResult);
		// A result with a null or empty result name is listed but cannot be found by name. A later
		// result with the same type and name replaces the earlier one.
		if (StringUtils.isNotEmpty(ruleResult.getRuleItem().getResultName())) {
			resultMap.put(ruleResult.getRuleItem().getResultName(), ruleResult);
		}
	}

}
