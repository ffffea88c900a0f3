/*
 * Holds what one evaluation run needs: the rule items, a RuleMap lookup built from them, caller
 * parameters, the results object and the engine currently running it. The engine reads the items
 * and the map, and stores and reuses computed values through the results object.
 */
package com.belvalin.wsscclib.ruleengine.engine;

import com.belvalin.wsscclib.ruleengine.model.AbstractRuleItem;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResults;
import com.belvalin.wsscclib.ruleengine.model.RuleMap;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 规则运行的的上下文环境
 * </p>
 *
 */
public class AbstractRuleContext<R extends AbstractRuleItem, RR extends AbstractRuleResults> {
    private final List<R> ruleItems;

    private final RuleMap<R> ruleMap;

    private final RR ruleResults;

    private final Map<String, Object> parameters;

    private RuleEngine engine;

    /**
     * The list and parameter map are kept as given, not copied. ruleResults must be non-null
     * because it receives a back-reference to this context during construction.
     */
    public AbstractRuleContext(List<R> rules, Map<String, Object> parameters, RR ruleResults) {
        this.ruleItems = rules;
        this.ruleMap = new RuleMap<R>(rules);
        this.parameters = parameters;
        this.ruleResults = ruleResults;
        this.ruleResults.setRuleContext(this);
    }

    /**
     * 设置当前正在使用的规则引擎实例
     *
     * @param engine
     */
    public void setEngine(RuleEngine engine) {
        // Set by the engine's process(RC) before evaluation starts, and null until then.
        this.engine = engine;
    }

    public RuleEngine getEngine() {
        return engine;
    }

    public List<R> getRuleItems() {
        return ruleItems;
    }

    public RR getRuleResults() {
        return ruleResults;
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public RuleMap<R> getRuleMap() {
        return ruleMap;
    }
}
