/*
 * Lets a component receive the rule context it works within.
 */
package com.belvalin.wsscclib.ruleengine.engine;

/**
 * <p>
 * 需要使用上下文的的模块接口实现
 * </p>
 *
 */
public interface RuleContextAware<RC> {
    void setRuleContext(RC ruleContext);
}
