/*
 * Matches an event when a name that the subclass's getNameToMatch takes from it appears in a
 * configured list of names, set by the single-name constructor or by setNames before matching.
 */
package com.belvalin.wsscclib.simpleapprove.engine.event.pointcuts;

import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;
import com.belvalin.wsscclib.simpleapprove.engine.event.AuditEventPointCut;

import org.apache.commons.lang.ArrayUtils;

public abstract class AbstractNamesPointCut implements AuditEventPointCut {
	
	private String[] names;
	
	public AbstractNamesPointCut(){}
	
	public AbstractNamesPointCut(String name){
		names = new String[]{name};
	}
	
	public String[] getNames() {
		return names;
	}

	public void setNames(String[] names) {
		this.names = names;
	}
	
	@Override
	public boolean match(AuditEvent auditEvent) {		
		// With no names configured (null or an empty array) nothing matches, e.g. names {} gives
		// false for every event.
		return ArrayUtils.isEmpty(getNames()) ? false 
				: ArrayUtils.contains(getNames(), getNameToMatch(auditEvent));
	}
	
	protected abstract String getNameToMatch(AuditEvent auditEvent);

}
