/*
 * Drives the audit engine end to end against the Spring test context and a real database, the way
 * a web action would. Each call builds a raw environment from name/value request parameters, gets
 * the operate environment from the operator provider, and passes both to the engine. setUp clears
 * earlier flows and seeds a three-step leave flow. Each test then creates instances of that flow
 * and checks the adt_instance, adt_step_instance and adt_workitem rows, along with the shared
 * EVENTS and CALLS recorders. The user signed in to the business context is the one who acts, so a
 * test calls signIn before a step taken by someone else.
 */
package com.belvalin.wsscclib.simpleapprove;

import static com.belvalin.wsscclib.simpleapprove.SimpleApproveTestSupport.*;
import static org.junit.Assert.*;

import com.belvalin.wsscclib.simpleapprove.approve.service.AdtDefineService;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEngineService;
import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviromentProvider;
import com.belvalin.wsscclib.simpleapprove.engine.enviroment.RawAuditEnviroment;
import com.belvalin.wsscclib.simpleapprove.engine.objecttype.AuditObjectTypeProviderFactory;
import com.opensymphony.xwork2.ActionContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The audit engine as the web actions drive it: request parameters in, operator from the business context. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:simpleapprove-test.xml")
public class EngineTest {

    @Autowired
    private AdtDefineService defineService;
    @Autowired
    private AuditEngineService auditEngineService;
    @Autowired
    private AuditOperateEnviromentProvider<RawAuditEnviroment> auditOperateEnviromentProvider;
    @Autowired
    private AuditObjectTypeProviderFactory auditObjectTypeProviderFactory;
    @Autowired
    private DataSource dataSource;
    /**
     * Built for each test from the injected data source and passed to every support query.
     */
    private JdbcTemplate jdbc;
    /**
     * Code of the flow seeded in setUp; each test gets a fresh JT-prefixed code.
     */
    private String code;

    @Before
    public void setUp() {
        jdbc = new JdbcTemplate(dataSource);
        // Must run before defineLeave, because reset deletes every JT flow; in the reverse order
        // it would delete the flow just defined.
        reset(jdbc);
        // Three steps is the base length; the seeded rule raises it to four when days exceeds the
        // limit of 3.
        code = defineLeave(defineService, jdbc, 3);
    }

    /**
     * Arguments are read as name/value pairs, so process("a", "1", "b", "2") puts a=1 and b=2; an
     * odd count throws ArrayIndexOutOfBoundsException on the last name.
     */
    private AuditContext process(String... params) {
        RawAuditEnviroment env = new RawAuditEnviroment();
        for (int i = 0; i < params.length; i += 2) {
            env.getParametersMap().put(params[i], params[i + 1]);
        }
        return auditEngineService.process(env, auditOperateEnviromentProvider.getAuditOperateEnviroment(env));
    }

    /**
     * Starts an instance of the seeded flow for the given object and returns its database id; days
     * reaches the rule through LeaveFunction.start.
     */
    private long create(String objectId, String days) {
        return process("audit_action_type", "create", "audit_define", code, "audit_object_id", objectId,
                "audit_object_name", "Alice", "days", days).getInstance().getId();
    }

    /**
     * Acts on the current step as the signed-in user; the tests use status 1 to approve, -1 to
     * fail, -2 to reject and 0 to comment.
     */
    private void step(long id, String status, String memo) {
        process("audit_action_type", "process", "audit_instance", String.valueOf(id),
                "audit_step_status", status, "audit_step_memo", memo);
    }

    @Test
    public void createApproveRejectAndComment() {
        long id = create("P1", "10");
        Map<String, Object> instance = row(jdbc, "adt_instance", "id = ?", id);
        // With days 10 the rule 10 > 3 holds, so the instance runs 4 real steps, sits in status 2
        // at step 2, and keeps the rule memo with the variables filled in; step 1 is recorded
        // under the creating user.
        assertEquals(2, instance.get("status"));
        assertEquals(2, instance.get("step"));
        assertEquals(4, instance.get("realsteps"));
        assertEquals("days 10 over 3", instance.get("stepschangereason"));
        assertEquals("User One", row(jdbc, "adt_step_instance", "instanceid = ? and xh = 1", id).get("operatorname"));
        assertEquals(Arrays.asList("beforeProcess", "beforeCreate", "afterCreate", "afterProcess"), EVENTS);
        assertEquals(Arrays.asList("start"), CALLS);

        // u1 approves step 2: own item done, sibling void, step 3 opened
        step(id, "1", "ok");
        // xh is the step row number, here the row of step 2; the acting user's item turns 1 and
        // the other receiver's turns -1.
        assertEquals("{u1=1, u2=-1}", items(jdbc, id, 2).toString());
        assertEquals("{u1=0, u2=0}", items(jdbc, id, 3).toString());
        assertEquals(3, row(jdbc, "adt_instance", "id = ?", id).get("step"));

        // u2 rejects step 3: back to the last approved step (2) in a new row xh 4
        signIn("u2", "User Two");
        EVENTS.clear();
        step(id, "-2", "no");
        // The step 2 row is marked -3, a new row xh 4 reopens step 2 at status 0, and the instance
        // now points at that row.
        assertEquals(-3, row(jdbc, "adt_step_instance", "instanceid = ? and xh = 2", id).get("status"));
        Map<String, Object> back = row(jdbc, "adt_step_instance", "instanceid = ? and xh = 4", id);
        assertEquals(2, back.get("step"));
        assertEquals(0, back.get("status"));
        instance = row(jdbc, "adt_instance", "id = ?", id);
        assertEquals(-2, instance.get("status"));
        assertEquals(4, instance.get("xh"));
        assertEquals("{u1=-1, u2=1}", items(jdbc, id, 3).toString());
        assertTrue(EVENTS.contains("afterReject"));

        // a comment only keeps the memo
        step(id, "0", "please check");
        // The memo is stored on the current row xh 4, and the instance stays rejected.
        assertEquals("please check", row(jdbc, "adt_step_instance", "instanceid = ? and xh = 4", id).get("memo"));
        assertEquals(-2, row(jdbc, "adt_instance", "id = ?", id).get("status"));
    }

    @Test
    public void completeFailAndView() {
        // no rule holds for 1 day: 3 steps
        long id = create("P2", "1");
        // Days 1 fails the rule, so the flow keeps its three steps: this call approves step 2 and
        // the next one approves the final step 3.
        step(id, "1", "ok");
        // Cleared so the lists hold only what the closing approval produces.
        CALLS.clear();
        EVENTS.clear();
        step(id, "1", "done");
        Map<String, Object> instance = row(jdbc, "adt_instance", "id = ?", id);
        assertEquals(1, instance.get("status"));
        assertEquals("done", instance.get("memo"));
        assertEquals("{u1=1, u2=-1}", items(jdbc, id, 3).toString());
        assertEquals(Arrays.asList("beforeProcess", "afterSuccess", "afterProcess"), EVENTS);
        // Only complete is recorded, so the function's process hook is not called on the final
        // approval.
        assertEquals(Arrays.asList("complete"), CALLS);

        long failed = create("P3", "1");
        EVENTS.clear();
        // Status -1 at step 2 ends the instance as failed without moving on to step 3.
        step(failed, "-1", "refused");
        assertEquals(-1, row(jdbc, "adt_instance", "id = ?", failed).get("status"));
        assertEquals("{u1=1, u2=-1}", items(jdbc, failed, 2).toString());
        assertTrue(EVENTS.contains("afterFailure"));

        // view: the business value object is built from the request parameters before the action
        ActionContext.getContext().setParameters(Collections.singletonMap("reason", new String[]{"holiday"}));
        CALLS.clear();
        // Counts live timer threads before the view, so a new thread started by it would change
        // the count.
        int timers = timerThreads();
        // The view action fills LeaveVO.reason from the "reason" request parameter, which gives
        // view:holiday.
        process("audit_action_type", "view", "audit_instance", String.valueOf(id));
        assertEquals(Arrays.asList("view:holiday"), CALLS);
        // Clears the parameters so that later tests on this thread do not see them.
        ActionContext.getContext().setParameters(null);
        // the cached view context is expired by the provider's one timer, not by a new thread
        assertEquals(timers, timerThreads());
    }

    @Test
    public void stepsAddedAtTheFinalStep() {
        // the function adds a fourth step while the final step 3 is approved: step 4 opens
        long id = create("P4", "1");
        // Days 1 gives three steps, so this approval moves the instance to its final step 3.
        step(id, "1", "ok");
        EVENTS.clear();
        // Passing more_steps=4 on the last approval makes LeaveFunction.complete call
        // changeSteps(4, ...). The instance therefore stays open in status 2 at a new step 4, with
        // both users' items at 0 and no afterSuccess event.
        process("audit_action_type", "process", "audit_instance", String.valueOf(id),
                "audit_step_status", "1", "audit_step_memo", "ok", "more_steps", "4");
        Map<String, Object> instance = row(jdbc, "adt_instance", "id = ?", id);
        assertEquals(2, instance.get("status"));
        assertEquals(4, instance.get("step"));
        assertEquals(4, instance.get("realsteps"));
        assertEquals("{u1=0, u2=0}", items(jdbc, id, 4).toString());
        assertEquals(Arrays.asList("beforeProcess", "afterProcess"), EVENTS);
    }

    /**
     * Counts live threads whose names start with "Timer-", the name java.util.Timer gives its
     * threads by default.
     */
    private static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) count++;
        }
        return count;
    }

    @Test
    public void unknownInstanceAndObjectTypes() {
        try {
            // -99 matches no instance; the engine is expected to throw IllegalArgumentException
            // with a message that ends in that id.
            process("audit_action_type", "process", "audit_instance", "-99", "audit_step_status", "1");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("不存在指定的审批实例-99", e.getMessage());
        }
        // Each of the five object types must resolve to a provider that reports the same type.
        for (String type : new String[]{"PERSON", "COMPANY", "HOSPITAL", "CONTENT", "OTHER"}) {
            assertEquals(type, auditObjectTypeProviderFactory.getAuditObjectTypeProvider(type).getType());
        }
    }
}
