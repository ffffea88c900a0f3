/*
 * Holds the fixtures shared by the approve tests. These are a security provider that names the
 * same two receivers for every step, a leave function and an event recorder that append to the
 * static CALLS and EVENTS lists, and JDBC helpers. reset clears JT-coded rows and the recorders
 * and signs in u1. defineLeave then saves a flow whose rule adds a step when days exceeds 3, and
 * row and items read back the rows the tests assert on. The lists and the TwoUsers flag are
 * static, so they carry over between tests until reset runs.
 */
package com.belvalin.wsscclib.simpleapprove;

import com.belvalin.framework.core5.business.context.BusinessContext;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefineVersion;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtDefineService;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEvent;
import com.belvalin.wsscclib.simpleapprove.engine.AuditEventListener;
import com.belvalin.wsscclib.simpleapprove.engine.AuditSecurityProvider;
import com.belvalin.wsscclib.simpleapprove.engine.function.AbstractAuditFunction;
import com.belvalin.wssuap.core.base.model.bo.UapOrganNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;

/** Test wiring: two users per step, a leave function, an event recorder, a seeded flow. */
public class SimpleApproveTestSupport {

    /**
     * Event names in arrival order, appended by Recorder; tests clear it before the part they
     * check.
     */
    public static final List<String> EVENTS = new ArrayList<String>();
    /**
     * Names of the LeaveFunction hooks called, in call order.
     */
    public static final List<String> CALLS = new ArrayList<String>();

    public static class TwoUsers implements AuditSecurityProvider {
        /**
         * When true, getAuthUsers returns an empty map; reset sets it back to false.
         */
        static boolean none;

        /**
         * Ignores its arguments and gives u1 then u2, in that order, for any flow, version and
         * step; this is why every opened step shows two items.
         */
        public Map<String, String> getAuthUsers(String resName, int version, int step) {
            Map<String, String> users = new LinkedHashMap<String, String>();
            if (!none) {
                users.put("u1", "User One");
                users.put("u2", "User Two");
            }
            return users;
        }
    }

    /**
     * Business value object of the leave flow; EngineTest sees its reason filled from the request
     * parameter of the same name.
     */
    public static class LeaveVO implements ValueObject {
        private String reason;

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /** Sets the rule variable "days" from the request on start; on complete, "more_steps" changes the step count. */
    public static class LeaveFunction extends AbstractAuditFunction<LeaveVO> {
        protected void start(AuditContext context) {
            CALLS.add("start");
            // The request parameter becomes the rule variable days: with "10" the rule 10 > 3
            // holds and the flow gets 4 steps, while with "1" it keeps its defined count.
            context.setVariableValue("days", context.getEnviroment().getParameter("days"));
        }

        protected void process(AuditContext context) {
            CALLS.add("process");
        }

        protected void complete(AuditContext context) {
            CALLS.add("complete");
            // Acts only when the request carries more_steps; a non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            if (context.getEnviroment().getParameter("more_steps") != null) {
                context.changeSteps(Integer.parseInt(context.getEnviroment().getParameter("more_steps")), "more");
            }
        }

        protected void failure(AuditContext context) {
            CALLS.add("failure");
        }

        protected void reject(AuditContext context) {
            CALLS.add("reject");
        }

        protected void view(AuditContext context) {
            // Records the reason from the value object, so a view with reason=holiday records
            // view:holiday.
            CALLS.add("view:" + getValueObject(context).getReason());
        }
    }

    public static class Recorder implements AuditEventListener<AuditEvent> {
        public void onEvent(AuditEvent event) {
            EVENTS.add(event.getName());
        }
    }

    /** Clears earlier test flows, signs in u1 (zone 370211, department D1) and resets the recorders. */
    public static void reset(JdbcTemplate jdbc) {
        // Child rows are found by instance id through this subquery, so they are deleted before
        // adt_instance, whose rows the subquery still needs.
        String instances = "(select id from adt_instance where code like 'JT%')";
        jdbc.update("delete from adt_workitem where instanceid in " + instances);
        jdbc.update("delete from adt_step_instance where instanceid in " + instances);
        // Ordered so that rows which refer to a define go before adt_define itself.
        for (String table : new String[]{"adt_instance", "adt_step_rule", "adt_step_param", "adt_define_version", "adt_define"}) {
            jdbc.update("delete from " + table + " where code like 'JT%'");
        }
        TwoUsers.none = false;
        EVENTS.clear();
        CALLS.clear();
        // Every flow the tests create is started by u1 unless a test signs in someone else.
        signIn("u1", "User One");
        UapOrganNode node = new UapOrganNode();
        node.setZone2("370211");
        node.setLinkdataid("D1");
        // Stores the organ node and application code in the business context under these keys,
        // alongside the operator.
        BusinessContextUtils.getContext().put("com.belvalin.wssuap.organnode", node);
        BusinessContextUtils.getContext().put("com.belvalin.wssuap.application.code", "S0");
    }

    public static void signIn(String id, String name) {
        BusinessContext context = BusinessContextUtils.getContext();
        context.getUserContext().setOperatorId(id);
        context.getUserContext().setOperatorName(name);
    }

    /**
     * Flow JT…: version 1 with stepcount steps, run by bean leaveFunction; parameter limit=3, variable
     * days; rule "${days} > ${limit}" gives 4 steps.
     */
    public static String defineLeave(AdtDefineService defineService, JdbcTemplate jdbc, int stepcount) {
        // Gives a JT code that matches reset's delete pattern; for example, a nanoTime of
        // 123456789012 gives JT456789012.
        String code = "JT" + System.nanoTime() % 1000000000L;
        AdtDefine define = new AdtDefine();
        define.setCode(code);
        define.setName("Leave");
        define.setCatalog("JTCAT");
        define.setObjectType("PERSON");
        // The parameter and rule rows below are written for version 1 of this define.
        defineService.saveAdtDefine(define, version(stepcount));
        // limit is a fixed parameter and days a variable with no default, which LeaveFunction sets
        // at start.
        jdbc.update("insert into adt_step_param (code, version, itemcode, itemvalue, variable) values (?, 1, 'limit', '3', false)", code);
        jdbc.update("insert into adt_step_param (code, version, itemcode, itemvalue, variable) values (?, 1, 'days', null, true)", code);
        // When the expression holds, the flow runs 4 steps and the memo template is filled in, as
        // in "days 10 over 3".
        jdbc.update("insert into adt_step_rule (code, version, steps, expression, memo) values (?, 1, 4, ?, ?)",
                code, "${days} > ${limit}", "days ${days} over ${limit}");
        return code;
    }

    public static AdtDefineVersion version(int stepcount) {
        AdtDefineVersion version = new AdtDefineVersion();
        version.setStepcount(stepcount);
        version.setAccessType("spring");
        // Spring access: accessClass names the bean leaveFunction that runs the flow's hooks.
        version.setAccessClass("leaveFunction");
        return version;
    }

    /** Status of the work items of one step row, by receiver. */
    public static Map<String, Integer> items(JdbcTemplate jdbc, long instanceId, int xh) {
        // Ordered by receiverid into a LinkedHashMap, so toString is stable, as in "{u1=1,
        // u2=-1}".
        Map<String, Integer> items = new LinkedHashMap<String, Integer>();
        for (Map<String, Object> row : jdbc.queryForList(
                "select receiverid, status from adt_workitem where instanceid = ? and xh = ? order by receiverid", instanceId, xh)) {
            items.put((String) row.get("receiverid"), (Integer) row.get("status"));
        }
        return items;
    }

    /**
     * The table and where clause are pasted into the SQL; only args are bound.
     */
    public static Map<String, Object> row(JdbcTemplate jdbc, String table, String where, Object... args) {
        List<Map<String, Object>> rows = jdbc.queryForList("select * from " + table + " where " + where, args);
        // Anything other than exactly one row comes back as {rows=n}, so a missing row gives
        // {rows=0} and get("status") returns null.
        return rows.size() == 1 ? rows.get(0) : Collections.<String, Object>singletonMap("rows", rows.size());
    }
}
