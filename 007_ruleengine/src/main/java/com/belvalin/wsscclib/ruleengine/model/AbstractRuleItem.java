/*
 * A generic rule definition with these parts: an id of comparable type T, a name, the expression
 * text, and a result name that other rules can reference. It also holds calculation and return
 * types, both enums whose string codes come from ValueableEnum. The fields are plain mutable
 * state, set by the full constructor or by setters. runtimeExpression and errorMessage are filled
 * only through setters, and each getter is marked @Transient.
 */
package com.belvalin.wsscclib.ruleengine.model;

import com.belvalin.wsscclib.ruleengine.support.ValueableEnum;

import javax.persistence.Transient;

/**
 * C and R must be enums that implement ValueableEnum<String>, as CalculateType does.
 */
@SuppressWarnings("rawtypes")
public abstract class AbstractRuleItem<T extends Comparable<T>
		,C extends Enum<C> & ValueableEnum<String>
		,R extends Enum<R> & ValueableEnum<String>> {
	/**
	 * 内部编号，Long,String,Integer
	 */
	private T innerId;
	/**
	 * 规则名称
	 */
	private String name;
	/**
	 * 运算表达式
	 */
	private String expression;
	/**
	 * 标识引用
	 */
	private String resultName;
	/**
	 * 计算类型
	 */
	private C calculateType;
	/**
	 * 返回类型
	 */
	private R returnType;
	/**
	 * 对于存储过程，表达式会被添加参数
	 * ?,?)
	 * 用于保存完整的表达式
	 */
	private String runtimeExpression;
	/**
	 * 错误消息
	 */
	private String errorMessage;

	/**
	 * Leaves every field null, to be filled through the setters.
	 */
	public AbstractRuleItem() {
		super();
	}

	/**
	 * runtimeExpression and errorMessage stay null here.
	 */
	public AbstractRuleItem(T innerId, String name, String expression,
			String resultName, C calculateType, R returnType) {
		super();
		this.innerId = innerId;
		this.name = name;
		this.expression = expression;
		this.resultName = resultName;
		this.calculateType = calculateType;
		this.returnType = returnType;
	}

	@Transient
	public T getInnerId() {
		return innerId;
	}

	public void setInnerId(T innerId) {
		this.innerId = innerId;
	}

	@Transient
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Transient
	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	@Transient
	public String getResultName() {
		return resultName;
	}

	public void setResultName(String resultName) {
		this.resultName = resultName;
	}

	@Transient
	public C getCalculateType() {
		return calculateType;
	}

	public void setCalculateType(C calculateType) {
		this.calculateType = calculateType;
	}

	@Transient
	public R getReturnType() {
		return returnType;
	}

	public void setReturnType(R returnType) {
		this.returnType = returnType;
	}

	@Transient
	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	@Transient
	public String getRuntimeExpression() {
		return runtimeExpression;
	}

	public void setRuntimeExpression(String runtimeExpression) {
		this.runtimeExpression = runtimeExpression;
	}

	/**
	 * Leaves out the name, runtimeExpression and errorMessage.
	 */
	@Override
	public String toString() {
		return new StringBuffer()
		.append("规则").append(getInnerId()).append(":{")
		.append("表达式:").append(getExpression()).append(",")
		.append("计算类型:").append(getCalculateType()).append(",")
		.append("返回类型:").append(getReturnType()).append(",")
		.append("结果名称:").append(getResultName())
		.append("}").toString();
	}
	
	/**
	 * 可能被引用的属性
	 */
	@Transient
	protected abstract String[] getResultAwareProperties();

}
