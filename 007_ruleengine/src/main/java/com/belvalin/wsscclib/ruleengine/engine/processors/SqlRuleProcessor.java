/*
 * Sends a rule item's runtime expression, unchanged, as the whole SQL statement to the injected
 * SqlDAO and returns the string it produces. Unlike the arithmetic processor, no select wrapper is
 * added. setSqlDAO must be called before processRule.
 */
package com.belvalin.wsscclib.ruleengine.engine.processors;

import com.belvalin.wsscclib.ruleengine.engine.AbstractRuleContext;
import com.belvalin.wsscclib.ruleengine.engine.RuleProcessor;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleItem;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResults;
import com.belvalin.wsscclib.ruleengine.model.CalculateType;

/**
 * sql处理
 */
public class SqlRuleProcessor<R extends AbstractRuleItem, RC extends AbstractRuleContext<R, ? extends AbstractRuleResults>> implements
        RuleProcessor<R, RC> {
	private SqlDAO sqlDAO;

	public void setSqlDAO(SqlDAO sqlDAO) {
		this.sqlDAO = sqlDAO;
	}

	public String getCalculateType() {
		return CalculateType.SQL.getValue();
	}

	public Object processRule(R ruleItem, RC ruleContext) {
		return sqlDAO.executeSql(ruleItem.getRuntimeExpression());
	}

}
