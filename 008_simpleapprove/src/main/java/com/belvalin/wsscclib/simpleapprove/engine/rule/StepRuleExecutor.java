package com.belvalin.wsscclib.simpleapprove.engine.rule;

/**
 * 步骤审核规则运行
 * 
 */
public interface StepRuleExecutor {
	 /**
	  * 执行表达式判断
	  * @param context
	  * @return
	  */
	 public boolean evaluate(StepRuleContext context);
}
