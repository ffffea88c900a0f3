/*
 * Exercises approval definitions and the ApproveUtils path against the test database, using
 * helpers from SimpleApproveTestSupport. Each test starts with reset and defines a three-step
 * leave flow. The tests then check versioning and authorised flow lists, the life of instances
 * from creation through three approvals and a cancel, or that a failed creation leaves no instance
 * row. Assertions read the tables directly through JdbcTemplate, so they fix column values and not
 * only service results.
 */
package com.belvalin.wsscclib.simpleapprove;

import static com.belvalin.wsscclib.simpleapprove.SimpleApproveTestSupport.*;
import static org.junit.Assert.*;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.exception.BusinessException;
import com.belvalin.wsscclib.simpleapprove.approve.ApproveUtils;
import com.belvalin.wsscclib.simpleapprove.approve.model.ApproveCreateDTO;
import com.belvalin.wsscclib.simpleapprove.approve.query.AdtInstanceQueryDTO;
import com.belvalin.wsscclib.simpleapprove.approve.query.MyWorkQueryDTO;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtDefineService;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtInstanceService;
import com.belvalin.wssuap.core.base.model.bo.UapUser;
import com.belvalin.wssuap.simpleapprove.model.bo.UapSaCatalog;

import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Flow definitions and the simple path (ApproveUtils) through the shipped bean definitions. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:simpleapprove-test.xml")
public class ApproveTest {

    @Autowired
    private AdtDefineService defineService;
    @Autowired
    private AdtInstanceService instanceService;
    @Autowired
    private DataSource dataSource;
    /**
     * Built per test in setUp from the injected DataSource.
     */
    private JdbcTemplate jdbc;

    @Before
    public void setUp() {
        jdbc = new JdbcTemplate(dataSource);
        // Runs before every test, ahead of any flow definition, so each test starts from the state
        // reset leaves.
        reset(jdbc);
    }

    @Test
    public void defineUpgradeAndAuthorisedFlows() {
        String code = defineLeave(defineService, jdbc, 3);
        // Upgrading to a five-step version moves the definition to version 2 while version 1 keeps
        // its three steps, so two versions are listed afterwards.
        defineService.upgradeAdtDefine(code, version(5));
        assertEquals(2, defineService.getAdtDefine(code).getVersion());
        assertEquals(2, defineService.getAdtDefineCurrentVersion(code).getId().getVersion());
        assertEquals(5, defineService.getAdtDefineCurrentVersion(code).getStepcount());
        assertEquals(2, defineService.getAdtDefineVersions(code).size());

        UapUser user = new UapUser();
        user.setUserId("u1");
        // The order of the list matters: the assertion fixes JTSICK at index 1.
        List<UapSaCatalog> flows = defineService.getAuthenCatalog(user, "D", "S0");
        assertEquals(2, flows.size());
        assertEquals("JTSICK", flows.get(1).getCode());
    }

    @Test
    public void createProcessAndCancel() {
        String code = defineLeave(defineService, jdbc, 3);
        defineService.upgradeAdtDefine(code, version(5));

        // rule ${days} > ${limit} holds: 4 real steps, step 2 open for both users
        ApproveCreateDTO dto = dto(code, "P1", 5);
        // The returned value is 3 here with four real steps, and 2 below with three steps, one
        // less than the step count in both cases.
        assertEquals(3, ApproveUtils.createApprove(dto));
        long id = dto.getId();
        Map<String, Object> instance = row(jdbc, "adt_instance", "id = ?", id);
        assertEquals(2, instance.get("status"));
        assertEquals(2, instance.get("step"));
        assertEquals(4, instance.get("realsteps"));
        // dto() sets neither ext1 nor ext2, so these values are filled during creation.
        assertEquals("370211", instance.get("ext1"));
        assertEquals("D1", instance.get("ext2"));
        assertEquals("u1", instance.get("operatorid"));
        // Step instance xh 1 holds the memo text for days 5 against a limit of 3.
        assertEquals("days 5 over 3", row(jdbc, "adt_step_instance", "instanceid = ? and xh = 1", id).get("memo"));
        assertEquals("{u1=0, u2=0}", items(jdbc, id, 2).toString());

        // A second request with the same code and object P1, while the first is still open, is
        // rejected with this message.
        try {
            ApproveUtils.createApprove(dto(code, "P1", 5));
            fail();
        } catch (BusinessException e) {
            assertEquals("还有相同的事项未审批通过!", e.getMessage());
        }

        // pending for u1, nothing handled by u2 yet
        Page page = new Page(1, 10, -1, 10, null);
        AdtInstanceQueryDTO pending = new AdtInstanceQueryDTO();
        pending.setOperatorid("u1");
        pending.setCode(code);
        instanceService.query(page, pending, null);
        assertEquals(1, page.getResult().size());
        MyWorkQueryDTO handled = new MyWorkQueryDTO();
        handled.setOperatorid("u2");
        handled.setCode(code);
        instanceService.queryMyWork(page, handled, null);
        assertEquals(0, page.getResult().size());

        // auto-approve: step 2 done and its items closed, step 3 opened; twice more completes
        ApproveCreateDTO process = new ApproveCreateDTO();
        process.setId(id);
        // Only the id is set on this dto, and the same dto is passed on each call.
        ApproveUtils.processApprove(process);
        assertEquals(1, row(jdbc, "adt_step_instance", "instanceid = ? and xh = 2", id).get("status"));
        assertEquals("{u1=1, u2=1}", items(jdbc, id, 2).toString());
        assertEquals("{u1=0, u2=0}", items(jdbc, id, 3).toString());
        ApproveUtils.processApprove(process);
        // Two more calls close steps 3 and 4; afterwards the status is 1, the step stays at 4, and
        // no work item is left pending.
        ApproveUtils.processApprove(process);
        instance = row(jdbc, "adt_instance", "id = ?", id);
        assertEquals(1, instance.get("status"));
        assertEquals(4, instance.get("step"));
        assertEquals(1, row(jdbc, "adt_step_instance", "instanceid = ? and xh = 4", id).get("status"));
        assertEquals(0, jdbc.queryForInt("select count(*) from adt_workitem where instanceid = ? and status = 0", id));

        // no rule holds: the step count of the requested version 1 (3), not of the current one (5)
        ApproveCreateDTO other = dto(code, "P2", 1);
        assertEquals(2, ApproveUtils.createApprove(other));
        // Cancelling sets the instance status to -4 and adds a step instance with xh -4 and status
        // -4 that carries the cancel memo.
        ApproveUtils.cancelApprove(other.getId());
        assertEquals(-4, row(jdbc, "adt_instance", "id = ?", other.getId()).get("status"));
        Map<String, Object> cancelled = row(jdbc, "adt_step_instance", "instanceid = ? and xh = -4", other.getId());
        assertEquals("作废事项", cancelled.get("memo"));
        assertEquals(-4, cancelled.get("status"));
    }

    @Test
    public void noAuthorisedUserLeavesNothing() {
        String code = defineLeave(defineService, jdbc, 3);
        // Static flag read by the test support; here the lookup of next-step users comes back
        // empty, as the asserted message shows. This method does not clear it.
        TwoUsers.none = true;
        try {
            ApproveUtils.createApprove(dto(code, "P3", 1));
            fail();
        } catch (BusinessException e) {
            assertEquals("没有经办人员具有下级审批权限，请联系授权人员授权.", e.getMessage());
        }
        // No adt_instance row with this code remains, so the failed creation left nothing behind.
        assertEquals(0, jdbc.queryForInt("select count(*) from adt_instance where code = ?", code));
    }

    /**
     * Every dto uses version 1, type PERSON and name Alice; only the code, object id and days rule
     * variable differ, so a different object id avoids the duplicate check.
     */
    private static ApproveCreateDTO dto(String code, String objectId, int days) {
        ApproveCreateDTO dto = new ApproveCreateDTO();
        dto.setCode(code);
        dto.setVersion(1);
        dto.setObjectType("PERSON");
        dto.setObjectId(objectId);
        dto.setObjectName("Alice");
        dto.getRuleContext().setVariable("days", days);
        return dto;
    }
}
