/*
 * Starts the web application's Spring context in a mock servlet container, loads 009's test data
 * into its database, then drives the simplereport actions through the three filters with one POST
 * per call. Pages are checked by the JSP they forward to, stored data by JDBC queries on the
 * context's DataSource, and Excel output by reading the returned bytes with POI. form builds the
 * save post of report T9R1, and saveRecord uses it to make a record whose id later steps query.
 * Each save uses its own period: Y1920Q1, Y1920Q3, Y1922Q4, and Y1921Q1 for the task.
 */
package com.belvalin.wsscclib.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.storage.bo.BbTask;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.ServletContextEvent;
import javax.servlet.http.HttpServlet;
import javax.sql.DataSource;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.dispatcher.FilterDispatcher;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.orm.hibernate3.support.OpenSessionInViewFilter;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.WebApplicationContextUtils;

import com.belvalin.wssip.web.SignInFilter;

/**
 * 009's actions as the web application runs them: web.xml's Spring context and filter chain (session in view,
 * sign-in, Struts with struts.xml) on the reports of 009's test data (T9R1: rows r1, r2 (dynamic), r3, compute
 * H3=H1+H2, balance H3==H1+H2, cell r1/A3 masked; T9R2 has no Excel template). Pages end in a forward to their JSP.
 */
public class SimpleReportWebTest {

    private static MockServletContext servletContext;
    private static ContextLoaderListener listener = new ContextLoaderListener();
    /**
     * These are created at class load, and all three get a bare config in start, so sign-in here
     * runs without the parameters the approval test passes.
     */
    private static Filter[] filters = {new OpenSessionInViewFilter(), new SignInFilter(), new FilterDispatcher()};
    private static JdbcTemplate jdbc;

    private MockHttpServletRequest request;

    @BeforeClass
    public static void start() throws Exception {
        servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
        servletContext.addInitParameter("contextConfigLocation", "/WEB-INF/applicationContext.xml");
        listener.contextInitialized(new ServletContextEvent(servletContext));
        for (Filter filter : filters)
            filter.init(new MockFilterConfig(servletContext));
        jdbc = new JdbcTemplate(WebApplicationContextUtils.getWebApplicationContext(servletContext).getBean(DataSource.class));
        // The SQL path is relative, so the tests must run from the webapp module, beside
        // 009_simplereport.
        jdbc.execute(new String(Files.readAllBytes(Paths.get("../009_simplereport/src/test/resources/simplereport-test-data.sql")), "utf-8"));
    }

    @AfterClass
    public static void stop() {
        for (Filter filter : filters)
            filter.destroy();
        listener.contextDestroyed(new ServletContextEvent(servletContext));
    }

    private MockHttpServletResponse call(String action, String... parameters) throws Exception {
        // call returns the whole response, so text, headers and bytes can be read; the request
        // stays in a field for attribute checks.
        request = new MockHttpServletRequest(servletContext, "POST", "/simplereport/" + action);
        for (int i = 0; i < parameters.length; i += 2)
            request.addParameter(parameters[i], parameters[i + 1]);
        MockHttpServletResponse response = new MockHttpServletResponse();
        new MockFilterChain(new HttpServlet() {}, filters).doFilter(request, response);
        return response;
    }

    private String page(String action, String... parameters) throws Exception {
        // This works only for actions that forward: MockHttpServletResponse gives null when
        // nothing was forwarded, and replace then throws.
        return call(action, parameters).getForwardedUrl().replace("/WEB-INF/jsp/simplereport/", "");
    }

    /** The edit form of T9R1 posted: rows r1, r2, r3, the cells row by row, EX1. */
    private static String[] form(String bbqh, String... cells) {
        List<String> p = new ArrayList<String>(Arrays.asList("bbid", "T9R1", "action", "save", "bbqh", bbqh, "qblx", "Q",
                "EX1", "note " + bbqh));
        // Rows 1 to 3 are named r1 to r3, and the cells follow in row order, three per row, so
        // cells 1, 2 and an empty one make row r1, stored as 1|2|.
        for (int i = 1; i <= 3; i++)
            p.addAll(Arrays.asList("row", "" + i, "rowName", "r" + i));
        for (String cell : cells)
            p.addAll(Arrays.asList("matrixcell", cell));
        return p.toArray(new String[0]);
    }

    private String saveRecord(String bbqh) throws Exception {
        // The nine cells balance: row 3 is row 1 plus row 2, since 1+3=4 and 2+4=6.
        assertEquals("record-save.jsp", page("record!save.action", form(bbqh, "1", "2", "", "3", "4", "", "4", "6", "")));
        // The record id comes from the context the save action leaves on the request.
        return ((BbRecordContext) request.getAttribute("recordcontext")).getRecord().getId();
    }

    @Test
    public void recordIndexSaveViewEditAndPeriods() throws Exception {
        assertEquals("record.jsp", page("record.action", "year", "1920", "bbid", "T9R1"));
        // The index page returns year 1920 and quarterly periods, Q.
        assertEquals("1920/Q", request.getAttribute("curYear") + "/" + request.getAttribute("bbqbs"));
        assertNotNull(request.getAttribute("systemList"));
        assertNotNull(request.getAttribute("recordQuery"));

        String recid = saveRecord("Y1920Q1");
        assertEquals("/WEB-INF/report/T9R1_edit.jsp", request.getAttribute("edittemplate"));
        // Values are stored one row per entry, ordered by row number and joined with |, so an
        // empty last cell leaves a trailing |.
        assertEquals("[1|2|, 3|4|, 4|6|]", jdbc.queryForList("select datavalues from bb_matrix_data where recid = ?"
                + " order by hh", String.class, recid).toString());
        // Joins the EX1 value with the record's operator, which the test expects to be admin.
        assertEquals("note Y1920Q1/admin", jdbc.queryForObject("select e.itemvalue || '/' || r.operatorid from"
                + " bb_extra_data e join bb_record r on r.id = e.recid where e.recid = ?", String.class, recid));

        assertEquals("record-view.jsp", page("record!view.action", "recid", recid));
        assertEquals("/WEB-INF/report/T9R1_view.jsp", request.getAttribute("viewtemplate"));
        // Row 3, column 1 of the view's matrix holds the saved 4.
        assertEquals("4", ((BbRecordContext) request.getAttribute("recordcontext")).getMatrixData().getStringMatrixData()[2][0]);
        assertEquals("record-edit.jsp", page("record!edit.action", "recid", recid));
        assertEquals("/WEB-INF/report/T9R1_edit.jsp", request.getAttribute("edittemplate"));

        saveRecord("Y1920Q3");
        // listRecords keeps the database's order, which the query leaves open.
        String periods = call("record!listRecords.action", "bbid", "T9R1", "qblx", "Q", "year", "1920").getContentAsString();
        assertTrue(periods, periods.equals("::Y1920Q1:Y1920Q3::") || periods.equals("::Y1920Q3:Y1920Q1::"));
    }

    @Test
    public void computesAndChecksBalance() throws Exception {
        // Row 3, posted empty, is filled by H3=H1+H2 with 4 and 6 and returned in row order, and
        // the message lists the formulas that ran.
        assertEquals("success::1,2,,3,4,,4,6,::成功执行如下公式：<br>\nH3=H1+H2\n",
                call("bbCompute.action", form("Y1920Q2", "1", "2", "", "3", "4", "", "", "", "")).getContentAsString());
        // Without the form, the action answers with an error prefix instead of throwing.
        assertTrue(call("bbCompute.action", "action", "save").getContentAsString().startsWith("error::::出现内部错误!"));

        // The 0 counts the imbalances, which is none for the balanced rows.
        assertEquals("success::0::通过平衡检查！",
                call("bbBalance.action", form("Y1920Q2", "1", "2", "", "3", "4", "", "4", "6", "")).getContentAsString());
        // Posting 7 instead of 6 breaks column 2, since 2+4 is 6, which gives one imbalance.
        String unbalanced = call("bbBalance.action", form("Y1920Q2", "1", "2", "", "3", "4", "", "4", "7", ""))
                .getContentAsString();
        assertTrue(unbalanced, unbalanced.startsWith("success::1::出现如下不平衡：<br>"));
        // split drops trailing empty strings, so a header followed by one imbalance line gives 2
        // pieces, and 1 here.
        assertEquals(1, unbalanced.split("<br>").length - 1);
        assertTrue(call("bbBalance.action").getContentAsString().startsWith("error::::"));
    }

    @Test
    public void exportsExcel() throws Exception {
        String recid = saveRecord("Y1922Q4");
        // a record without extra data (as a task's fill function may leave it) exports too
        jdbc.update("delete from bb_extra_data where recid = ?", recid);
        MockHttpServletResponse response = call("bbExcel.action", "recid", recid);
        assertEquals("application/vnd.ms-excel", response.getContentType());
        // The file name follows the report id, T9R1.xls.
        assertEquals("attachment;filename=\"T9R1.xls\"", response.getHeader("Content-Disposition"));
        HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0);
        StringBuilder text = new StringBuilder();
        for (int r = 0; r <= sheet.getLastRowNum(); r++) {
            // HSSF's getLastCellNum is one past the last cell, so the loop also reads one null
            // cell. A null row adds only an empty line.
            for (short c = 0; sheet.getRow(r) != null && c <= sheet.getRow(r).getLastCellNum(); c++)
                text.append(sheet.getRow(r).getCell(c) == null ? "" : sheet.getRow(r).getCell(c).getRichStringCellValue().getString()).append('|');
            text.append('\n');
        }
        // The trailing | before each newline is cut, so r1 reads r1|1|1|2|*, with the masked A3
        // shown as *. The date line uses today's date.
        assertEquals("Unit: Unit A  Period: 1922年第四季度\nItem\nr1|1|1|2|*\nr2|2|3|4\nr3|3|4|6\nNote: \nDate: "
                + new SimpleDateFormat("yyyy年M月d日").format(new Date()), text.toString().replaceAll("\\|*\n", "\n").trim());

        // A report with no Excel template forwards to the error page.
        assertEquals("error.jsp", page("bbExcel.action", "bbid", "T9R2")); // no template/T9R2.xls
    }

    @Test
    public void taskIndexFormCreateAndRun() throws Exception {
        assertEquals("task.jsp", page("task.action", "year", "1920", "bbid", "T9R1"));
        // T9R1 is quarterly.
        assertEquals("Q", request.getAttribute("bbqbs"));
        assertNotNull(request.getAttribute("taskQuery"));
        assertEquals("task-create.jsp", page("task!create.action"));
        // The create page defaults to the current year.
        assertEquals(new SimpleDateFormat("yyyy").format(new Date()), request.getAttribute("curYear"));

        assertEquals("task-save.jsp", page("task!save.action", "bbid", "T9R1", "bbqh", "Y1921Q1", "qblx", "Q", "area", "north"));
        BbTask task = (BbTask) request.getAttribute("task");
        // A saved task starts at status 0 under operator admin.
        assertEquals("0/admin", jdbc.queryForObject("select status || '/' || operatorid from bb_task where id = ?",
                String.class, task.getId()));
        assertEquals("task-run.jsp", page("task!run.action", "taskid", "" + task.getId()));
        // Running the task moves it to status 2 and fills its record.
        assertEquals("2", jdbc.queryForObject("select status from bb_task where id = ?", String.class, task.getId()));
        // The extra item combines qblx Q, area north and the bounds of period Y1921Q1: its first
        // day and the first day of the next quarter.
        assertEquals("Q north 19210101-19210401", jdbc.queryForObject("select itemvalue from bb_extra_data where recid = ?",
                String.class, task.getBbRecord().getId()));
    }
}
