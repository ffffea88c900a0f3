/*
 * Runs the rule engine from a Spring test context against rule sets built in memory, checking
 * computed values, dependency-driven evaluation, template filling and error reporting. Each rule
 * is a triple of id, calculation type and expression, where [n] stands for rule n's result.
 * Results are read back from the context by rule id.
 */
package com.belvalin.wsscclib.ruleengine;

import static org.junit.Assert.*;

import com.belvalin.framework.core.exception.ServiceException;
import com.belvalin.wsscclib.ruleengine.engine.RuleContext;
import com.belvalin.wsscclib.ruleengine.engine.RuleContextAware;
import com.belvalin.wsscclib.ruleengine.engine.impl.RuleEngineImpl;
import com.belvalin.wsscclib.ruleengine.exception.DeadLockException;
import com.belvalin.wsscclib.ruleengine.exception.NativeRuleException;
import com.belvalin.wsscclib.ruleengine.exception.RuleException;
import com.belvalin.wsscclib.ruleengine.exception.RuleNotFoundException;
import com.belvalin.wsscclib.ruleengine.model.BaseRuleItem;
import com.belvalin.wsscclib.ruleengine.model.CalculateType;
import com.belvalin.wsscclib.ruleengine.model.ReturnType;
import com.belvalin.wsscclib.ruleengine.model.RuleResults;
import com.belvalin.wsscclib.ruleengine.support.ValueableEnumUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:ruleengine-test.xml")
public class RuleEngineTest {

    /** Callback target, by class name (java:) and as bean "calc" (spring:). */
    public static class Calc implements RuleContextAware<RuleContext> {
        /**
         * The engine is expected to inject the running context through setRuleContext before param
         * is called; param reads the named context parameter, and add parses both arguments as
         * ints, so 51 and 5 give 56.
         */
        private RuleContext context;
        public void setRuleContext(RuleContext ruleContext) { this.context = ruleContext; }
        public String add(String a, String b) { return String.valueOf(Integer.parseInt(a) + Integer.parseInt(b)); }
        public String param(String name) { return String.valueOf(context.getParameters().get(name)); }
    }

    @Autowired
    private RuleEngineImpl engine;

    /**
     * Reads the arguments three at a time, so a count not divisible by 3 fails with an index
     * error. Ids go through Number so int literals work, names become r plus the id, the fourth
     * field n plus the id, and every rule returns STRING.
     */
    private static List<BaseRuleItem> rules(Object... idTypeExpr) {
        List<BaseRuleItem> list = new ArrayList<BaseRuleItem>();
        for (int i = 0; i < idTypeExpr.length; i += 3) {
            Long id = Long.valueOf(((Number) idTypeExpr[i]).longValue());
            list.add(new BaseRuleItem(id, "r" + id, (String) idTypeExpr[i + 2], "n" + id,
                    (CalculateType) idTypeExpr[i + 1], ReturnType.STRING));
        }
        return list;
    }

    private static RuleContext context(String param, Object value, Object... idTypeExpr) {
        // Exactly one parameter, held in an unmodifiable singleton map.
        return new RuleContext(rules(idTypeExpr), Collections.<String, Object>singletonMap(param, value));
    }

    private static Object value(RuleContext ctx, long id) {
        return ctx.getRuleResults().getResultByInnerId(id).getValue();
    }

    @Test
    public void evaluatesRuleSetOfEveryKind() {
        // With price 10: rule 1 = 10, rule 2 = 5, rule 3 = 10*5+1 = 51, rule 4 = add(51,5) = 56,
        // rule 5 = v56, rule 6 doubles 51 to 102, rule 7 reads price back as 10, and rule 8 fills
        // why?[1] to why?10. Rule 6 is listed first yet depends on rule 3.
        RuleContext ctx = context("price", "10",
                6, CalculateType.STORE_PROCEDURE, "rule_test_double([3])",
                1, CalculateType.PARAMETER, "price",
                2, CalculateType.CONSTANT, "5",
                3, CalculateType.ARITHMETIC, "[1]*[2]+1",
                4, CalculateType.JAVA_CALLBACK, "java:" + Calc.class.getName() + ":add([3],[2])",
                5, CalculateType.SQL, "select 'v'||[4] from dual",
                7, CalculateType.JAVA_CALLBACK, "spring:calc:param(price)",
                8, CalculateType.CONSTANT, "why?[1]");
        RuleUtils.process(ctx);
        RuleResults results = ctx.getRuleResults();
        assertEquals(8, results.getAllResults().size());
        assertEquals("102", value(ctx, 6));
        assertEquals("51", value(ctx, 3));
        assertEquals("56", value(ctx, 4));
        assertEquals("v56", results.getReturnResult(ReturnType.STRING, "n5").getValue());
        assertEquals("10", value(ctx, 7));
        assertEquals("why?10", value(ctx, 8));
        // All eight rules return STRING, so the lookup under NUMBER finds nothing.
        assertEquals(8, results.getResultsByType(ReturnType.STRING).size());
        assertNull(results.getReturnResult(ReturnType.NUMBER, "n5"));
    }

    @Test
    public void evaluatesOneRuleWithItsDependencies() {
        RuleContext ctx = context("qty", "3",
                1, CalculateType.PARAMETER, "qty",
                2, CalculateType.JAVA_CALLBACK, "spring:calc:add([1], 4)",
                3, CalculateType.ARITHMETIC, "[2]/2",
                4, CalculateType.CONSTANT, "x");
        // Asking for rule 3 evaluates only what it needs: rule 1 = 3, rule 2 = add(3,4) = 7, rule
        // 3 = 7/2, expected as 3. Rule 4 is never touched, hence three results.
        assertEquals("3", engine.process("3", ctx).getValue());
        assertEquals("7", value(ctx, 2));
        assertEquals(3, ctx.getRuleResults().getAllResults().size());
    }

    @Test
    public void fillsExpressionTemplate() {
        RuleContext ctx = context("p", "8", 1, CalculateType.PARAMETER, "p", 2, CalculateType.ARITHMETIC, "[1]-1");
        // Rule 2 = 8-1 = 7 and rule 1 = 8, filled into the template.
        assertEquals("7 > 8", engine.parseExpression("[2] > [1]", ctx));
    }

    private static RuleException failure(RuleContext ctx) {
        // Returns the RuleException that processing throws; finishing without one fails the test.
        try {
            RuleUtils.process(ctx);
        } catch (RuleException e) {
            return e;
        }
        throw new AssertionError("no RuleException");
    }

    @Test
    public void reportsRuleErrors() {
        // Rules 1 and 2 reference each other, which is expected to raise DeadLockException with
        // the visiting stack in its message.
        RuleException e = failure(context("p", "1", 1, CalculateType.ARITHMETIC, "[2]+1", 2, CalculateType.ARITHMETIC, "[1]+1"));
        assertTrue(e instanceof DeadLockException);
        assertEquals("发现递归访问死锁，堆栈如下：\n=>规则2:[1]+1\n=>规则1:[->2]+1", e.getMessage());

        e = failure(context("p", "1", 1, CalculateType.ARITHMETIC, "[9]+1"));
        assertTrue(e instanceof RuleNotFoundException);
        assertEquals("不存在和规则编号9对应的规则", e.getMessage());

        // Other failures are expected wrapped in a RuleException naming the rule, with the
        // underlying error as cause; a missing parameter surfaces as a ServiceException cause.
        e = failure(context("p", "1", 1, CalculateType.COMPARE, "1 > 0"));
        assertEquals("执行规则1(r1)时出错!", e.getMessage());
        assertTrue(e.getCause() instanceof NullPointerException);

        e = failure(context("p", "1", 1, CalculateType.PARAMETER, "nope"));
        assertTrue(e.getCause() instanceof ServiceException);
        assertEquals("规则[1]:参数nope不存在！", e.getCause().getMessage());

        // A procedure failure is expected back as NativeRuleException carrying the procedure's
        // code 7 and message bad.
        e = failure(context("p", "1", 1, CalculateType.STORE_PROCEDURE, "rule_test_fail(1)"));
        assertTrue(e instanceof NativeRuleException);
        assertEquals(7, ((NativeRuleException) e).getCode());
        assertEquals("bad", e.getMessage());
    }

    @Test
    public void containsMatchesByValue() {
        assertTrue(ValueableEnumUtils.contains(EnumSet.of(CalculateType.SQL), "005"));
        assertFalse(ValueableEnumUtils.contains(EnumSet.of(CalculateType.SQL), "001"));
    }
}
