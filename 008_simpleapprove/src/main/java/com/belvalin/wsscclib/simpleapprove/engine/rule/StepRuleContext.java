/*
 * Carries one step rule evaluation: an ordered rule list, string parameters, object variables and
 * the chosen rule. Callers fill rules, parameters and variables first. An executor then tries the
 * rules in order, replacing ${name} references, and stores the first rule that passes with
 * setResult.
 */
package com.belvalin.wsscclib.simpleapprove.engine.rule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  步骤规则上下文环境
 * 
 */
public class StepRuleContext {
	
	/**
	 * An ArrayList, so rules are tried in the order addRule was called.
	 */
	private List<StepRule> rules = new ArrayList<StepRule>();
	
	private Map<String,String> parameters = new HashMap<String, String>();
	
	/**
	 * Looked up before parameters. A name present here with a null value makes a rule that
	 * references it be skipped rather than fail.
	 */
	private Map<String,Object> variables = new HashMap<String, Object>();
	
	/**
	 * Stays null until an executor finds a passing rule.
	 */
	private StepRule result;
	

	public StepRule getResult() {
		return result;
	}

	public void setResult(StepRule result) {
		this.result = result;
	}

	public List<StepRule> getRules() {
		return rules;
	}

	public Map<String, String> getParameters() {
		return parameters;
	}

	public Map<String, Object> getVariables() {
		return variables;
	}

	public void addRule(String expression,String memo,int steps){
		rules.add(new StepRule(expression,memo,steps));
	}
	
	public void addParameter(String name,String value){
		parameters.put(name, value);
	}
	
	public String getParameterValue(String name){
		return parameters.get(name);
	}
	
	public Object getVariableValue(String name){
		return variables.get(name);
	}
	
	public boolean isVariable(String name){
		return variables.containsKey(name);
	}
	
	public void setVariable(String name, Object value){
		variables.put(name, value);
	}
	
	public static class StepRule {
		private String expression;
		private String parsedExpression;
		private String memo;
		private String parsedMemo;
		private int steps;
		
		public StepRule(String expression, String memo, int steps) {
			this.expression = expression;
			this.memo = memo;
			this.steps = steps;
		}

		public String getParsedExpression() {
			return parsedExpression;
		}

		public void setParsedExpression(String parsedExpression) {
			this.parsedExpression = parsedExpression;
		}

		public String getParsedMemo() {
			return parsedMemo;
		}

		public void setParsedMemo(String parsedMemo) {
			this.parsedMemo = parsedMemo;
		}

		public String getExpression() {
			return expression;
		}

		public String getMemo() {
			return memo;
		}

		public int getSteps() {
			return steps;
		}
	}
}
