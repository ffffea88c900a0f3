/*
 * Picks the first rule in a StepRuleContext whose expression holds. For each rule, ${name}
 * references are replaced from the context's variables, then from its parameters. The resulting
 * text goes to the injected evaluator DAO, whose boolean decides the match. The DAO setter has to
 * be called before evaluate reaches a rule that parses.
 */
package com.belvalin.wsscclib.simpleapprove.engine.rule;

import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StepRuleExecutorSqlImpl implements  StepRuleExecutor{
	private static Log log = LogFactory.getLog(StepRuleExecutorSqlImpl.class);
	
	private static final String VAR_CLOSE = "}";
	private static final String VAR_OPEN = "${";
	
	private StepRuleExpresionEvaluatorDaoImpl stepRuleExpresionEvaluatorDaoImpl;


	
	public void setStepRuleExpresionEvaluatorDaoImpl(StepRuleExpresionEvaluatorDaoImpl stepRuleExpresionEvaluatorDaoImpl) {
		this.stepRuleExpresionEvaluatorDaoImpl = stepRuleExpresionEvaluatorDaoImpl;
	}

	/**
	 * 规则逐条遍历判断，直到第一个符合条件的规则停止执行，并将该规则设为上下文的结果。 如果没有规则符合条件则返回false
	 */
	public boolean evaluate(StepRuleContext ruleContext) {
		if(ruleContext.getRules().size()>0){
			Iterator<StepRuleContext.StepRule> iterator = ruleContext.getRules().iterator();
			while (iterator.hasNext()) {
				StepRuleContext.StepRule rule = iterator.next();
				if (evaluateRule(rule,ruleContext)) {
					ruleContext.setResult(rule);
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Returns false without calling the DAO when substitution yields null, which happens when a
	 * referenced variable is set to null.
	 */
	public boolean evaluateRule(StepRuleContext.StepRule rule,StepRuleContext ruleContext) {
		if(parseRule(rule,ruleContext)){
			boolean result = stepRuleExpresionEvaluatorDaoImpl.execute(rule.getParsedExpression());
			if(log.isDebugEnabled()){
				log.debug(String.format("执行规则:[%s]=>[%s],结果:%s",rule.getExpression(),rule.getParsedExpression(),(result?"通过":"不通过")));
			}		
			return result;
		}
		return false;
	}
	
	/**
	 * 按规则环境设定的参数和变量替换表达式中的变量，并获得其对应的中文含义,变量前一定加$
	 * @param rule
	 * @param ruleContext
	 */
	private boolean parseRule(StepRuleContext.StepRule rule,StepRuleContext ruleContext){
		// The memo is only substituted after the expression parses, so a skipped rule keeps its
		// earlier parsed memo.
		rule.setParsedExpression(parseExpression(rule.getExpression(),ruleContext));
		if(rule.getParsedExpression()==null){
			return false;
		}
		rule.setParsedMemo(parseExpression(rule.getMemo(),ruleContext));
		return true;		
	}
	
	/**
	 * 替换表达式中的变量为实际参数值
	 * @param expression
	 * @param ruleContext
	 * @return
	 */
	private String parseExpression(String expression,StepRuleContext ruleContext){
		StringBuffer result = new StringBuffer();
		int start = 0;
		// end starts at -1 so the first search begins at index 0. For example, with variable x=5
		// and parameter y=7, "a>${x} and ${y}" becomes "a>5 and 7".
		int end = -VAR_CLOSE.length();
		while((start=expression.indexOf(VAR_OPEN,end+VAR_CLOSE.length()))!=-1){
			result.append(expression.substring(end+VAR_CLOSE.length(),start));
			end = expression.indexOf(VAR_CLOSE,start+1);
			if(end==-1){
				throw new IllegalArgumentException(String.format("表达式格式有误:未结束的变量,位置[%d]", start));
			}
			String var = expression.substring(start+VAR_OPEN.length(),end);
			if(ruleContext.isVariable(var)){
				Object value = ruleContext.getVariableValue(var);
				if(value==null){
					if(log.isDebugEnabled()){
					    log.debug(String.format("未设置变量%s的值，跳过表达式%s的解析",var,expression));
					}
					return null;
				}
				result.append(value.toString());
			}else{
				// A name that is neither a variable nor a parameter throws, while a variable set
				// to null only skips the rule.
				String value = ruleContext.getParameterValue(var);
				if(value==null){
					throw new IllegalArgumentException(String.format("表达式有误:变量对应的参数[%s]不存在", var));
				}
				result.append(value);
			}
		}
		// Appends the text after the last }, or the whole expression when it holds no ${.
		result.append(expression.substring(end+VAR_CLOSE.length()));
		return result.toString();
	}
 
 

 
 
	

}
