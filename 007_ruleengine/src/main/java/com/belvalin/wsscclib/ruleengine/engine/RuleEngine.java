/*
 * Contract of a rule engine. It reports which calculation types it supports, evaluates a single
 * rule item or one looked up by inner id, evaluates every item of a context, and substitutes rule
 * values into expressions. RuleProcessor instances do the actual per-type calculation.
 */
package com.belvalin.wsscclib.ruleengine.engine;

import com.belvalin.wsscclib.ruleengine.model.AbstractRuleItem;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResult;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResults;
import com.belvalin.wsscclib.ruleengine.support.ValueableEnum;

import java.util.Set;

/**
 * <p>
 * 规则处理引擎，处理特定的计算方式
 * </p>
 *
 */
public interface RuleEngine<E extends Enum<E> & ValueableEnum<String>, R extends AbstractRuleItem, RC extends AbstractRuleContext<R, ? extends AbstractRuleResults>> {
    Set<E> getSupportCalculateTypes();

    /**
     * 计算指定的规则项
     *
     * @param ruleItem
     * @param ruleContext 规则运行时数据项
     * @return
     */
    AbstractRuleResult<R> process(R ruleItem, RC ruleContext);

    /**
     * 根据规则的内部编号进行计算
     *
     * @param ruleInnerId
     * @param ruleContext
     * @return
     */
    AbstractRuleResult<R> process(String ruleInnerId, RC ruleContext);

    void process(RC ruleContext);

    String parseExpression(String rawExpression, RC ruleContext);
}
