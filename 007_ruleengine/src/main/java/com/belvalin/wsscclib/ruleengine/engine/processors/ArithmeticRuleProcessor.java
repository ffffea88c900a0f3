/*
 * Evaluates a rule's arithmetic expression by wrapping its runtime expression in a single-row
 * select and running it through the injected SqlDAO. For example, "1+2" becomes "select 1+2 from
 * dual". setSqlDAO must be called before processRule, and the result is the string the DAO
 * returns.
 */
package com.belvalin.wsscclib.ruleengine.engine.processors;

import com.belvalin.wsscclib.ruleengine.engine.AbstractRuleContext;
import com.belvalin.wsscclib.ruleengine.engine.RuleProcessor;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleItem;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResults;
import com.belvalin.wsscclib.ruleengine.model.CalculateType;

/**
 * 算术表达式规则结果<br/>
 * 算术表达式可由oracle直接处理
 */
public class ArithmeticRuleProcessor<R extends AbstractRuleItem, RC extends AbstractRuleContext<R, ? extends AbstractRuleResults>> implements
        RuleProcessor<R, RC> {

	private SqlDAO sqlDAO;

	public void setSqlDAO(SqlDAO sqlDAO) {
		this.sqlDAO = sqlDAO;
	}

	public String getCalculateType() {
		return CalculateType.ARITHMETIC.getValue();
	}

	public Object processRule(R ruleItem, RC ruleContext) {
		return sqlDAO.executeSql(new StringBuffer("select ").append(ruleItem.getRuntimeExpression()).append(" from dual").toString());
	}

}
