/*
 * Holds an ordered list of child conditions for subclasses that combine several conditions;
 * subclasses read them by index through getPointCut and getSize.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts;

import com.belvalin.wsscclib.simpleapprove.engine.event.AuditEventPointCut;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;

/**
 * 链式触发条件的抽象类实现
 */
public abstract class AbstractChainPointCut implements AuditEventPointCut {
	
	private List<AuditEventPointCut> pointCutList;
	
	public void setPointCuts(List<AuditEventPointCut> pointCuts){
		pointCutList = pointCuts;
	}
	
	public AuditEventPointCut getPointCut(int index) {
		// Call only with an index below getSize(), since the list may be unset.
		return pointCutList.get(index);
	}
	
	public int getSize() {
		// A null list and an empty list both give 0, so loops bounded by this never touch an unset
		// list.
		return CollectionUtils.isEmpty(pointCutList) ? 0 : pointCutList.size();
	}

}
