/*
 * Identifies one cached call by target class, target, method name and converted arguments.
 * Equality compares all four fields by reflection, array contents included. The hash leaves the
 * arguments out, so calls that differ only in their arguments share a hash bucket and are told
 * apart by equals.
 */
package com.belvalin.wsscclib.cache.key.impl;

import com.belvalin.wsscclib.cache.key.CacheKey;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public class ComposeCacheKey implements CacheKey {

	private static final long serialVersionUID = 4091750716387538776L;
	private Class targetType;
	private Serializable target;
	private String methodName;
	private Serializable[] arguments;

	public Class getTargetType() {
		return targetType;
	}

	public void setTargetType(Class targetType) {
		this.targetType = targetType;
	}

	public Serializable getTarget() {
		return target;
	}

	public void setTarget(Serializable target) {
		this.target = target;
	}

	public String getMethodName() {
		return methodName;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public Serializable[] getArguments() {
		return arguments;
	}

	public void setArguments(Serializable[] arguments) {
		this.arguments = arguments;
	}

	public boolean equals(Object obj) {
		return EqualsBuilder.reflectionEquals(obj, this);
	}

	public int hashCode() {
		return new HashCodeBuilder().append(targetType).append(target).append(methodName).toHashCode();
	}

	public String toString() {
		// Prints every field, one per line; this is the text the interceptors log for a key.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

}
