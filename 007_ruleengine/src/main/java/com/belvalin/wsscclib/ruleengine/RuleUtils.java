/*
 * Static entry point to one shared engine: setRuleEngine, called on any instance, fills the static
 * field that process hands each whole context to.
 */
package com.belvalin.wsscclib.ruleengine;

import com.belvalin.wsscclib.ruleengine.engine.AbstractRuleContext;
import com.belvalin.wsscclib.ruleengine.engine.RuleEngine;

public class RuleUtils {
    private static RuleEngine ruleEngine;

    public void setRuleEngine(RuleEngine ruleEngine) {
        RuleUtils.ruleEngine = ruleEngine;
    }

    public static void process(AbstractRuleContext ruleContext) {
        ruleEngine.process(ruleContext);
    }
}
