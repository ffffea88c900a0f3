/*
 * Performs the calculation for one calculation type. The engine selects a processor by matching
 * getCalculateType against the item's type and wraps whatever processRule returns as the rule's
 * result value.
 */
package com.belvalin.wsscclib.ruleengine.engine;

import com.belvalin.wsscclib.ruleengine.model.AbstractRuleItem;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResults;

public interface RuleProcessor<R extends AbstractRuleItem, RC extends AbstractRuleContext<R, ? extends AbstractRuleResults>> {
    /**
     * 计算类型
     *
     * @return
     */
    String getCalculateType();

    /**
     * 处理指定的数据项
     *
     * @param ruleItem
     * @param ruleContext
     * @return
     */
    Object processRule(R ruleItem, RC ruleContext);
}
