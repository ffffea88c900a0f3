/*
 * Holds parsed text plus variables in insertion order; getVariables returns the field itself, so
 * changes through it show here, and hasVariable stays false until addVariable runs.
 */
package com.belvalin.wsscclib.ruleengine.expression;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析后的表达式：变量已换成占位符的文本，以及按出现顺序排列的变量
 */
public class Expression {
	private String expression;
	private final List<Variable> variables = new ArrayList<Variable>();

	public String getExpression() {
		return expression;
	}

	public void setExpression(String expression) {
		this.expression = expression;
	}

	public void addVariable(Variable variable) {
		variables.add(variable);
	}

	public List<Variable> getVariables() {
		return variables;
	}

	public boolean hasVariable() {
		return !variables.isEmpty();
	}
}
