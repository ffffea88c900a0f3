/*
 * Evaluates rule items by replacing the variables in each item's expression with the values of
 * other rules, then handing the item to the processor registered for its calculation type.
 * process(RC) walks the items of a context. process(R, RC) resolves variables through
 * processVariable, which evaluates referenced rules recursively, and stores each result in the
 * context's results map. That map also acts as a cache, so a rule with a stored result is not
 * computed again. A per-thread stack of the variable names being resolved detects circular
 * references. setRuleProcessors must run before any evaluation so processors can be found.
 */
package com.belvalin.wsscclib.ruleengine.engine.impl;

import com.belvalin.framework.core5.util.GenericsUtils;
import com.belvalin.wsscclib.ruleengine.engine.AbstractRuleContext;
import com.belvalin.wsscclib.ruleengine.engine.RuleEngine;
import com.belvalin.wsscclib.ruleengine.engine.RuleProcessor;
import com.belvalin.wsscclib.ruleengine.exception.CalculateTypeNotSupportException;
import com.belvalin.wsscclib.ruleengine.exception.DeadLockException;
import com.belvalin.wsscclib.ruleengine.exception.RuleException;
import com.belvalin.wsscclib.ruleengine.exception.RuleNotFoundException;
import com.belvalin.wsscclib.ruleengine.expression.Expression;
import com.belvalin.wsscclib.ruleengine.expression.ExpressionParser;
import com.belvalin.wsscclib.ruleengine.expression.PlaceHoder;
import com.belvalin.wsscclib.ruleengine.expression.Variable;
import com.belvalin.wsscclib.ruleengine.expression.impl.ExpressionParserImpl;
import com.belvalin.wsscclib.ruleengine.expression.impl.PlaceHoderImpl;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleItem;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResult;
import com.belvalin.wsscclib.ruleengine.model.AbstractRuleResults;
import com.belvalin.wsscclib.ruleengine.support.ValueableEnum;
import com.belvalin.wsscclib.ruleengine.support.ValueableEnumUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * 规则处理引擎，调用指定的处理器处理指定的规则项
 * </p>
 *
 */
public abstract class AbstractRuleEngineImpl<E extends Enum<E> & ValueableEnum<String>, R extends AbstractRuleItem, RC extends AbstractRuleContext<R, ? extends AbstractRuleResults>> implements RuleEngine<E, R, RC> {
    private static final Log logger = LogFactory.getLog(RuleEngineImpl.class);
    /**
     * Filled once in the constructor with every constant of the calculation-type enum, so
     * assertSupport accepts any value of that enum.
     */
    private final Set<E> supportCalculateTypes = new HashSet<E>();

    /**
     * Keyed by the enum constant whose value matches each processor's getCalculateType string;
     * stays null until setRuleProcessors runs.
     */
    private Map<E, RuleProcessor<R, RC>> ruleProcessors;

    /**
     * Parser and placeholder are shared by all calls on this engine; the placeholder is passed to
     * the parser and later used to write resolved values back into the expression text.
     */
    private final ExpressionParser expressionParser = new ExpressionParserImpl();

    private final PlaceHoder placeHoder = new PlaceHoderImpl();

    /**
     * The enum class for E, needed to turn processor type strings into constants.
     */
    private final Class<E> calculateTypeEnum;

    /**
     * 这里为了保证线程是安全的，使用了变量的队列，由于递归的处理的存在，在判断死锁时，使用了堆栈
     */
    private static final ThreadLocal<List<String>> variables = new ThreadLocal<List<String>>();

    /**
     * Creates the calling thread's list on first use, so each thread keeps its own chain of
     * variables under resolution while nested calls on that thread share it.
     */
    private static synchronized List<String> getVariables() {
        List<String> result = variables.get();
        if (result == null) {
            result = new ArrayList<String>();
            variables.set(result);
        }
        return result;
    }

    /**
     * @param ruleProcessors the ruleProcessors to set
     */
    public void setRuleProcessors(List<RuleProcessor<R, RC>> ruleProcessors) {
        // Sized to the input list. A processor whose type string maps to an already registered
        // constant replaces the earlier one.
        this.ruleProcessors = new HashMap<E, RuleProcessor<R, RC>>(ruleProcessors.size());
        for (RuleProcessor<R, RC> ruleProcessor : ruleProcessors) {
            this.ruleProcessors.put(ValueableEnumUtils.byValue(this.calculateTypeEnum, ruleProcessor.getCalculateType()), ruleProcessor);
        }
    }

    @SuppressWarnings("unchecked")
    public AbstractRuleEngineImpl() {
        // The class that GenericsUtils resolves from the concrete subclass's generic declaration
        // is taken as the enum class E, and its constants become the supported types.
        this.calculateTypeEnum = (Class<E>) GenericsUtils.getSuperClassGenricType(this.getClass());
        @SuppressWarnings("rawtypes")
        E[] values = calculateTypeEnum.getEnumConstants();
        this.supportCalculateTypes.addAll(Arrays.<E>asList(values));
    }

    @Override
    public Set<E> getSupportCalculateTypes() {
        return this.supportCalculateTypes;
    }

    /**
     * Subclasses wrap the computed value in their own result type; the returned object is stored
     * in the context and returned to callers.
     */
    protected abstract AbstractRuleResult<R> createRuleResult(R ruleItem, Object value);

    @SuppressWarnings("unchecked")
    @Override
    public AbstractRuleResult<R> process(R ruleItem, RC ruleContext) {
        // A rule already evaluated in this context returns its stored result, so a rule referenced
        // by several others is computed only once.
        if (ruleContext.getRuleResults().getAllResultsMap().containsKey(ruleItem.getInnerId())) {
            return (AbstractRuleResult<R>) ruleContext.getRuleResults().getAllResultsMap().get(ruleItem.getInnerId());
        }
        if (logger.isInfoEnabled()) {
            logger.info("===>");
            logger.info(ruleItem);
        }

        try {
            // Order matters: the type check runs first, then variables are resolved so the runtime
            // expression is set on the item before its processor is called.
            assertSupport(ruleItem);
            processVariable(ruleItem, ruleContext);
            // If no processor is registered for a supported type, the lookup yields null, and the
            // resulting NullPointerException is wrapped as a RuleException below.
            Object value = ruleProcessors.get(ruleItem.getCalculateType()).processRule(ruleItem, ruleContext);
            if (logger.isInfoEnabled()) {
                logger.info(encode(ruleItem, "结果" + value));
            }
            AbstractRuleResult<R> result = this.createRuleResult(ruleItem, value);

            // The result is stored only after the processor succeeds, so a failed rule leaves no
            // entry and is attempted again on a later call.
            ruleContext.getRuleResults().addRuleResult(result);
            if (logger.isInfoEnabled()) {
                logger.info("<===");
            }
            return result;
        } catch (RuleException e) {
            throw e;
        } catch (Exception e) {
            // Any other exception is wrapped, using the item's own error message when it is
            // non-empty, otherwise a message naming the rule's inner id and name.
            if (StringUtils.isNotEmpty(ruleItem.getErrorMessage())) {
                throw new RuleException(ruleItem.getErrorMessage(), e);
            }
            throw new RuleException("执行规则" + ruleItem.getInnerId() + "(" + ruleItem.getName() + ")时出错!", e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public AbstractRuleResult<R> process(String ruleInnerId, RC ruleContext) {
        // An unknown id fails at once with RuleNotFoundException instead of passing null on to
        // process.
        if (!ruleContext.getRuleMap().containsKey(ruleInnerId)) {
            throw new RuleNotFoundException(ruleInnerId);
        }
        return process(ruleContext.getRuleMap().get(ruleInnerId), ruleContext);
    }

    private void assertSupport(R ruleItem) {
        if (!this.getSupportCalculateTypes().contains(ruleItem.getCalculateType())) {
            throw new CalculateTypeNotSupportException(ruleItem.getCalculateType() + "(" + ((ValueableEnum) ruleItem.getCalculateType()).getValue() + ")");
        }
    }

    /**
     * Substitutes values into an arbitrary expression using this context. A variable with a stored
     * result takes that value, a variable naming a rule is evaluated on demand, and any other name
     * raises RuleNotFoundException. Names resolved here are not pushed onto the per-thread stack,
     * though each rule evaluated here still tracks its own variables.
     */
    @SuppressWarnings("unchecked")
    @Override
    public String parseExpression(String rawExpression, RC ruleContext) {
        Expression expression = expressionParser.parse(rawExpression, placeHoder);
        if (expression.hasVariable()) {
            for (Variable variable : expression.getVariables()) {
                if (ruleContext.getRuleResults().getAllResultsMap().containsKey(variable.getName())) {
                    variable.setValue(((AbstractRuleResult) ruleContext.getRuleResults().getAllResultsMap().get(variable.getName())).getValue());
                } else if (ruleContext.getRuleMap().containsKey(variable.getName())) {
                    AbstractRuleResult<R> result = process(ruleContext.getRuleMap().get(variable.getName()), ruleContext);
                    variable.setValue(result.getValue());
                } else {
                    throw new RuleNotFoundException(variable.getName());
                }
            }
            return placeHoder.replace(expression.getExpression(), expression.getVariables());
        } else {
            // Without variables the raw text is returned as is, and no replacement is done.
            return rawExpression;
        }
    }

    /**
     * Resolves each variable in the item's expression and writes the substituted text onto the
     * item as its runtime expression. Lookup order is the stored result first, then recursive
     * evaluation of the rule with that name, otherwise RuleNotFoundException.
     */
    @SuppressWarnings("unchecked")
    private void processVariable(R ruleItem, RC ruleContext) {
        Expression expression = expressionParser.parse(ruleItem.getExpression(), placeHoder);
        if (logger.isInfoEnabled()) {
            logger.info(encode(ruleItem, "找到" + expression.getVariables().size() + "个变量"));
        }
        if (expression.hasVariable()) {
            for (Variable variable : expression.getVariables()) {
                if (logger.isDebugEnabled()) {
                    logger.debug(encode(ruleItem, "准备获取变量" + variable.getName() + "的值"));
                }
                if (ruleContext.getRuleResults().getAllResultsMap().containsKey(variable.getName())) {
                    variable.setValue(((AbstractRuleResult) ruleContext.getRuleResults().getAllResultsMap().get(variable.getName())).getValue());
                    if (logger.isDebugEnabled()) {
                        logger.debug(encode(ruleItem, "在上下文中找到" + variable.getName() + "对应的值:" + variable.getValue()));
                    }
                } else {
                    if (logger.isDebugEnabled()) {
                        logger.debug(encode(ruleItem, "在上下文中没有找到变量" + variable.getName() + "对应的值，开始递归处理规则"));
                    }
                    if (ruleContext.getRuleMap().containsKey(variable.getName())) {
                        // Example: rule A references B, and B references A. Evaluating A pushes B
                        // and evaluates B. B's variable A has no result yet, so A is pushed and
                        // evaluated again. A's variable B is now on the stack, so
                        // DeadLockException reports the chain B, A. The top-level rule itself is
                        // never pushed, which is why the cycle is caught one level deeper.
                        if (getVariables().contains(variable.getName())) {
                            throw new DeadLockException("发现递归访问死锁，堆栈如下：" + getVariableStack(variable.getName(), ruleContext));
                        }
                        // The name is pushed only after the contains check, so it appears at most
                        // once and the remove in finally takes out exactly this entry.
                        getVariables().add(variable.getName());
                        try {
                            AbstractRuleResult<R> result = process(ruleContext.getRuleMap().get(variable.getName()), ruleContext);
                            variable.setValue(result.getValue());
                        } finally {
                            // keep the per-thread stack clean even when the nested rule fails
                            getVariables().remove(variable.getName());
                        }

                        if (logger.isDebugEnabled()) {
                            logger.debug(encode(ruleItem, "递归运算获得" + variable.getName() + "对应的值" + variable.getValue()));
                        }
                    } else {
                        throw new RuleNotFoundException(variable.getName());
                    }
                }
            }
            // The item itself is mutated, so its runtime expression reflects the latest evaluation
            // of that item.
            ruleItem.setRuntimeExpression(placeHoder.replace(expression.getExpression(), expression.getVariables()));
            if (logger.isInfoEnabled()) {
                logger.info(encode(ruleItem, "生成运行时规则表达式" + ruleItem.getRuntimeExpression()));
            }
        } else {
            // Without variables, the runtime expression is a plain copy of the stored expression.
            ruleItem.setRuntimeExpression(ruleItem.getExpression());
        }
    }

    /**
     * Builds the chain text for DeadLockException: one line per name on the current thread's
     * stack, showing that rule's expression with "->" inserted before the first occurrence of the
     * conflicting name. For stack [B, A] and lock B, A's expression "B*2" becomes "->B*2", while
     * B's expression "A+1" is shown unchanged.
     */
    protected String getVariableStack(String lockVariable, RC ruleContext) {
        StringBuffer buffer = new StringBuffer();
        for (String variable : getVariables()) {
            R ruleItem = ruleContext.getRuleMap().get(variable);
            buffer.append("\n=>规则").append(variable).append(":");
            int pos = ruleItem.getExpression().indexOf(lockVariable);
            if (pos >= 0) {
                buffer.append(ruleItem.getExpression().substring(0, pos)).append("->").append(lockVariable)
                        .append(ruleItem.getExpression().substring(pos + lockVariable.length()));
            } else {
                buffer.append(ruleItem.getExpression());
            }
        }
        return buffer.toString();
    }

    /**
     * Prefixes log text with the rule's inner id, so id r1 and content 结果5 give "规则[r1]:结果5".
     */
    private String encode(R ruleItem, String content) {
        return new StringBuffer("规则[").append(ruleItem.getInnerId()).append("]:").append(content).toString();
    }

    /**
     * Registers this engine on the context first, so code holding the context can reach the engine
     * during evaluation, then evaluates the items in list order.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void process(RC ruleContext) {
        if (logger.isDebugEnabled()) {
            logger.debug("--------------开始循环处理规则集合--------------");
        }
        ruleContext.setEngine(this);
        for (R ruleItem : ruleContext.getRuleItems()) {
            // Items already computed, for example as variables of earlier items, are skipped here.
            if (!ruleContext.getRuleResults().getAllResultsMap().containsKey(ruleItem.getInnerId().toString())) {
                process(ruleItem, ruleContext);
            }
        }
        if (logger.isDebugEnabled()) {
            logger.debug("--------------完成循环处理规则集合--------------");
        }
    }
}
