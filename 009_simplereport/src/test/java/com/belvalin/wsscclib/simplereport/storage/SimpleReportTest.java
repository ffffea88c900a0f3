/*
 * Drives the report module end to end against seeded reports T9R1 and T9R2. It builds a report
 * context from a definition and saves, edits and reloads filled records. It also creates, runs,
 * queries and deletes fill tasks, exports a record into a spreadsheet template and generates page
 * templates. Services and queries come from the Spring context, and the web actions are driven
 * with mock requests. Plain SQL through the JdbcTemplate reads stored rows back, so the assertions
 * check what was written to the tables.
 */
package com.belvalin.wsscclib.simplereport.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.exception.BusinessException;
import com.belvalin.wsscclib.pagequery.PageQuery;
import com.belvalin.wsscclib.pagequery.tags.ParameterMap;
import com.belvalin.wsscclib.simplereport.context.BbBuilderFactory;
import com.belvalin.wsscclib.simplereport.context.BbContext;
import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.datasource.DataSourceParameter;
import com.belvalin.wsscclib.simplereport.datasource.DataSourceProviderFactory;
import com.belvalin.wsscclib.simplereport.definition.bo.BbDefinition;
import com.belvalin.wsscclib.simplereport.definition.bo.BbSystem;
import com.belvalin.wsscclib.simplereport.definition.query.BbDefinitionProxy;
import com.belvalin.wsscclib.simplereport.definition.query.BbDefinitionQueryFilters;
import com.belvalin.wsscclib.simplereport.definition.service.BbDefinitionService;
import com.belvalin.wsscclib.simplereport.definition.service.BbSystemService;
import com.belvalin.wsscclib.simplereport.excel.ExcelExporter;
import com.belvalin.wsscclib.simplereport.storage.bo.BbRecord;
import com.belvalin.wsscclib.simplereport.storage.bo.BbTask;
import com.belvalin.wsscclib.simplereport.storage.query.BbRecordQueryFilters;
import com.belvalin.wsscclib.simplereport.storage.query.ComposeTaskRecordQueryFilters;
import com.belvalin.wsscclib.simplereport.storage.service.BbRecordService;
import com.belvalin.wsscclib.simplereport.template.TemplateGenerator;
import com.belvalin.wsscclib.simplereport.utils.enviroment.RawEnviroment;
import com.belvalin.wsscclib.simplereport.web.BbRecordAction;
import com.belvalin.wsscclib.simplereport.web.BbTaskAction;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * The report jobs through the shipped bean definitions (simplereport.xml) on PostgreSQL, with the
 * reports of simplereport-test-data.sql. Each service call runs in its own transaction, as in the
 * application; every test makes records of its own period (bbqh).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:simplereport-test.xml")
public class SimpleReportTest {

    @Autowired
    private BbDefinitionService bbDefinitionService;
    @Autowired
    private BbSystemService systemService;
    @Autowired
    private BbRecordService recordService;
    @Autowired @Qualifier("bbDefinitionQuery")
    private PageQuery<BbDefinitionQueryFilters> bbDefinitionQuery;
    @Autowired @Qualifier("recordQuery")
    private PageQuery<BbRecordQueryFilters> recordQuery;
    @Autowired @Qualifier("taskQuery")
    private PageQuery<ComposeTaskRecordQueryFilters> taskQuery;
    @Autowired
    private DataSourceProviderFactory dataSourceProviderFactory;
    @Autowired
    private SessionFactory sessionFactory;

    /**
     * Built from the injected DataSource so tests can read tables directly, independently of the
     * services under test.
     */
    private JdbcTemplate jdbc;

    @Autowired
    public void setDataSource(DataSource dataSource) {
        jdbc = new JdbcTemplate(dataSource);
    }

    /** A posted T9R1 form: rows "logical row:name" and the cells row by row. */
    private static RawEnviroment form(String recid, String bbqh, String area, String[] rows, String... cells) {
        RawEnviroment env = new RawEnviroment();
        // This is the utils ParameterMap, not the pagequery.tags one imported above, hence the
        // full name.
        com.belvalin.wsscclib.simplereport.utils.ParameterMap p = env.getParametersMap();
        p.put("bbid", "T9R1");
        p.put("action", "save");
        // Without recid the save creates a new record; with one it edits that stored record.
        if (recid != null)
            p.put("recid", recid);
        p.put("bbqh", bbqh);
        p.put("qblx", "Q");
        p.put("area", area);
        p.put("bcrq", "1920-07-15");
        for (String row : rows) {
            // Repeating a logical row number under different names, as 2:a and 2:b, posts one
            // dynamic row with several lines.
            p.add("row", row.split(":")[0]);
            p.add("rowName", row.split(":")[1]);
        }
        // Cells follow row by row, three per posted line, matching T9R1's three columns.
        for (String cell : cells)
            p.add("matrixcell", cell);
        p.put("EX1", "note " + bbqh);
        return env;
    }

    private List<String> matrix(String recid) {
        // One string per stored line. In the expected lists, hh numbers the lines in order, xh
        // repeats for the lines of one dynamic row, and datavalues joins the three cells with "|".
        return jdbc.queryForList("select hh || ':' || xh || ':' || yaxisname || ':' || datavalues from bb_matrix_data"
                + " where recid = ? order by hh", String.class, recid);
    }

    private String extra(String recid) {
        return jdbc.queryForObject("select itemvalue from bb_extra_data where recid = ? and itembh = 'EX1'",
                String.class, recid);
    }

    /**
     * Posts a task the way the web form does; the action leaves the saved task on the request, and
     * the task's BbRecord is created along with it.
     */
    private BbTask createTask(String bbqh, String area) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setParameter("bbid", "T9R1");
        request.setParameter("bbqh", bbqh);
        request.setParameter("qblx", "Q");
        request.setParameter("area", area);
        BbTaskAction action = new BbTaskAction();
        action.setServletRequest(request);
        action.setRecordService(recordService);
        assertEquals("save", action.save());
        return (BbTask) request.getAttribute("task");
    }

    /**
     * A null taskid sends no parameter at all, unlike -1, which is present but matches no task.
     */
    private String runTask(Object taskid) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        if (taskid != null)
            request.setParameter("taskid", String.valueOf(taskid));
        BbTaskAction action = new BbTaskAction();
        action.setServletRequest(request);
        action.setRecordService(recordService);
        return action.run();
    }

    @Test
    public void buildsReportContext() {
        BbContext context = BbBuilderFactory.createBbContext("T9R1");
        assertEquals("Test report one", context.getDefinition().getBm());
        assertEquals("new", context.getBbSystem().getName());
        assertEquals("T9R1_view.jsp", context.getTemplate().getViewtemplate());
        assertEquals("bb_test_fill", context.getDataSource().getDataSourceName());
        assertEquals("Q", context.getBbqbCodes());
        assertEquals("季报", context.getBbqbNames());
        assertArrayEquals(new String[] {"Amount(yuan)，5位整数2位小数", "Count，5位整数", "Sum，5位整数2位小数"},
                context.getXaxisDescriptions());
        assertEquals(3, context.getYaxisSize());
        assertEquals("Note", context.getExtraItem("EX1").getName());
        assertArrayEquals(new String[] {"9012"}, ((ParameterMap) context.getXaxisGroupsMap()).getValues("9011"));
        assertTrue(context.isMask(0, 2));
        assertFalse(context.isMask(1, 2));
        assertArrayEquals(new String[] {"H3=H1+H2"}, context.getComputeExpressions());
        assertArrayEquals(new String[] {"H3==H1+H2"}, context.getBalanceExpressions());
        // An unknown id and an empty id both give null rather than an exception.
        assertNull(BbBuilderFactory.createBbContext("T9NONE"));
        assertNull(BbBuilderFactory.createBbContext(""));
    }

    @Test
    public void savesDefinitionAndListsSystems() {
        BbDefinition definition = bbDefinitionService.getBbDefinition("T9R2");
        definition.setBm("Test report two, renamed");
        bbDefinitionService.saveBbDefinition(definition);
        // Read back through SQL, so the assertion sees the committed row and not the object just
        // changed.
        assertEquals("Test report two, renamed", jdbc.queryForObject("select bm from bb_definition where id = 'T9R2'",
                String.class));

        List<String> years = new ArrayList<String>();
        for (Object system : systemService.getAllBbSystems())
            years.add(((BbSystem) system).getYear());
        // Systems are listed newest year first.
        assertTrue(years.indexOf("1920") < years.indexOf("1919"));
    }

    @Test
    public void searchesDefinitions() {
        BbDefinitionQueryFilters filters = new BbDefinitionQueryFilters();
        filters.setQuery("T9R");
        Page page = new Page(1, 10, -1, 10, null);
        bbDefinitionQuery.query(page, filters, null);
        assertEquals(2, page.getTotalSize());
        BbDefinitionProxy first = (BbDefinitionProxy) page.getResult().get(0);
        BbDefinitionProxy second = (BbDefinitionProxy) page.getResult().get(1);
        // A proxy joins its report's period type codes and names with commas; T9R2 has both Q and
        // Y.
        assertEquals("T9R1/Q/季报", first.getId() + "/" + first.getBbqbCodes() + "/" + first.getBbqbNames());
        assertEquals("T9R2/Q,Y/季报,年报", second.getId() + "/" + second.getBbqbCodes() + "/" + second.getBbqbNames());

        filters.setQuery(null);
        // With the free query cleared, bm alone matches part of a name, which only T9R1's name
        // contains.
        filters.setBm("report one");
        assertEquals(1, bbDefinitionQuery.count(filters));
    }

    @Test
    public void savesRecordAndRegroupsRowsWhenADynamicRowGoes() {
        // Rows 1 and 3 are fixed, and logical row 2 is posted twice, as a and b. Twelve cells fill
        // four lines of three, and the last line is blank.
        BbRecordContext context = BbBuilderFactory.createBbRecordContext(form(null, "Y1920Q1", "north",
                new String[] {"1:r1", "2:a", "2:b", "3:r3"}, "1", "2", "", "3", "4", "", "5", "6", "", "", "", ""));
        recordService.saveReport(context);
        String recid = context.getRecord().getId();
        BbRecord record = recordService.getBbRecord(recid);
        assertEquals("Unit A/1920/north/1920-07-15", record.getTbdw() + "/" + record.getYear() + "/" + record.getArea()
                + "/" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(record.getBcrq()));
        assertEquals("[1:1:r1:1|2|, 2:2:a:3|4|, 3:2:b:5|6|, 4:3:r3:||]", matrix(recid).toString());
        assertEquals("note Y1920Q1", extra(recid));
        // rows loaded again (another session) are the same rows
        assertEquals(recordService.getMatrixDatas(record), recordService.getMatrixDatas(record));

        // the stored record edited (dynamic row b removed) in one session, as with the web
        // application's OpenSessionInViewFilter
        Session session = sessionFactory.openSession();
        // Binding a SessionHolder makes the service's transactions reuse this one session, so the
        // loaded and the saved record belong to the same session; unbinding in finally keeps later
        // tests from inheriting it.
        TransactionSynchronizationManager.bindResource(sessionFactory, new SessionHolder(session));
        try {
            // Dynamic line b is left out and r3 now has values.
            recordService.saveReport(BbBuilderFactory.createBbRecordContext(form(recid, "Y1920Q1", "north",
                    new String[] {"1:r1", "2:a", "3:r3"}, "1", "2", "", "3", "4", "", "7", "8", "")));
        } finally {
            TransactionSynchronizationManager.unbindResource(sessionFactory);
            session.close();
        }
        // Three lines remain, numbered 1 to 3 with no gap, and r3 has moved from hh 4 to 3.
        assertEquals("[1:1:r1:1|2|, 2:2:a:3|4|, 3:3:r3:7|8|]", matrix(recid).toString());

        // Reloading by record id alone rebuilds the rows and extra data from storage.
        BbRecordContext stored = BbBuilderFactory.createBbRecordContext(recid);
        assertArrayEquals(new String[] {"r1", "a", "r3"}, stored.getMatrixData().getRowNames());
        assertEquals("note Y1920Q1", stored.getExtraDataMap().get("EX1"));
    }

    @Test
    public void editsNewRecordWithTheUnitItIsSavedWith() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setParameter("bbid", "T9R1");
        BbRecordAction action = new BbRecordAction();
        action.setServletRequest(request);
        // With only bbid the action starts a new record that already carries the filling unit a
        // save would store.
        assertEquals("edit", action.edit());
        assertEquals("Unit A", ((BbRecordContext) request.getAttribute("recordcontext")).getRecord().getTbdw());
    }

    @Test
    public void queriesRecordsAndTasksWithTheirRecords() {
        BbTask task = createTask("Y1920Q3", "north");
        Date now = new Date();

        BbRecordQueryFilters recordFilters = new BbRecordQueryFilters();
        recordFilters.setBbid("T9R1");
        recordFilters.setBbqh("Y1920Q3");
        recordFilters.setOperateTimeTo(now);
        // Creating the task also created its record, which is the one this counts; the upper bound
        // now admits it.
        assertEquals(1, recordQuery.count(recordFilters));
        recordFilters.setBuilded(Boolean.TRUE);
        // The task has not run, so no built record matches.
        assertEquals(0, recordQuery.count(recordFilters));

        ComposeTaskRecordQueryFilters filters = new ComposeTaskRecordQueryFilters();
        filters.setBbqh("Y1920Q3");
        // "0" is the status of a task just created, as createsAndRunsTask also reads through SQL.
        filters.setStatus("0");
        filters.setOperateTimeFrom(DateUtils.addDays(now, -1));
        Page page = new Page(1, 10, -1, 10, null);
        taskQuery.query(page, filters, null);
        assertEquals(1, page.getTotalSize());
        Map row = (Map) page.getResult().get(0);
        // Each result row is a map holding both the task and its record.
        assertEquals(task.getId(), ((BbTask) row.get("task")).getId());
        assertEquals("Y1920Q3", ((BbRecord) row.get("record")).getBbqh());

        // A lower bound one day ahead excludes the task, and status "2", which a run sets, matches
        // nothing for this task that has not run.
        filters.setOperateTimeFrom(DateUtils.addDays(now, 1));
        assertEquals(0, taskQuery.count(filters));
        filters.setOperateTimeFrom(null);
        filters.setStatus("2");
        assertEquals(0, taskQuery.count(filters));
    }

    @Test
    public void createsAndRunsTask() {
        BbTask task = createTask("Y1920Q2", "north");
        String recid = task.getBbRecord().getId();
        assertEquals("0", jdbc.queryForObject("select status from bb_task where id = ?", String.class, task.getId()));

        assertEquals("run", runTask(task.getId()));
        // Running moves the status from 0 to 2 and adds one track entry for the run after the one
        // for creation.
        assertEquals("2", jdbc.queryForObject("select status from bb_task where id = ?", String.class, task.getId()));
        assertEquals("[0 创建任务, 2 执行任务]", jdbc.queryForList("select action || ' ' || memo from bb_task_track"
                + " where taskid = ? order by id", String.class, task.getId()).toString());
        assertTrue(recordService.getBbRecord(recid).isBuilded());
        // The fill function supplied the values: generated row x replaced the middle line, and r3
        // is stored with no values at all, not as "||".
        assertEquals("[1:1:r1:1|2|, 2:2:x:3|4|, 3:3:r3:]", matrix(recid).toString());
        // The fill wrote the period type, the area and the quarter's range from its start to its
        // exclusive end, 1920-04-01 to 1920-07-01.
        assertEquals("Q north 19200401-19200701", extra(recid));
        assertArrayEquals(new String[] {"r1", "x", "r3"},
                BbBuilderFactory.createBbRecordContext(recid).getMatrixData().getRowNames());

        // the fill function fails: its message, nothing of the run kept
        BbTask failing = createTask("Y1920Q4", "bad");
        // For area "bad" the fill function reports an error, and its message reaches the caller
        // unchanged while the task status stays 0.
        try {
            runTask(failing.getId());
            fail();
        } catch (BusinessException e) {
            assertEquals("no data for bad", e.getMessage());
        }
        assertEquals("0", jdbc.queryForObject("select status from bb_task where id = ?", String.class, failing.getId()));

        for (Object taskid : new Object[] {null, -1}) {
            try {
                runTask(taskid);
                fail();
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage().startsWith("参数有误"));
            }
        }
    }

    @Test
    public void exportsTaskRecordBeforeItRuns() throws Exception {
        BbTask task = createTask("Y1921Q3", "north");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // the web application's test template of T9R1 (header, three sample rows, extra data, footer)
        ExcelExporter.export(new FileInputStream("../webapp/src/test/resources/template/T9R1.xls"), out,
                BbBuilderFactory.createBbRecordContext(task.getBbRecord().getId()));
        // Row 0 holds the header with unit and period name; row 4 holds sample row r3, whose
        // column-2 cell is empty because the task has not run yet.
        HSSFSheet sheet = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheetAt(0);
        assertEquals("Unit: Unit A  Period: 1921年第三季度", sheet.getRow(0).getCell((short) 0).getRichStringCellValue().getString());
        assertEquals("r3|", sheet.getRow(4).getCell((short) 0).getRichStringCellValue() + "|"
                + sheet.getRow(4).getCell((short) 2).getRichStringCellValue());

        // a header area that also holds a number
        HSSFWorkbook template = new HSSFWorkbook(new FileInputStream("../webapp/src/test/resources/template/T9R1.xls"));
        // The report_header range is widened to two cells and B1 given a number, to check that
        // writing the header text into A1 leaves that numeric cell as it was.
        template.getNameAt(template.getNameIndex("report_header")).setReference("report!$A$1:$B$1");
        template.getSheetAt(0).getRow(0).getCell((short) 1).setCellValue(1921);
        ByteArrayOutputStream changed = new ByteArrayOutputStream();
        template.write(changed);
        out = new ByteArrayOutputStream();
        ExcelExporter.export(new ByteArrayInputStream(changed.toByteArray()), out,
                BbBuilderFactory.createBbRecordContext(task.getBbRecord().getId()));
        sheet = new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheetAt(0);
        assertEquals("Unit: Unit A  Period: 1921年第三季度", sheet.getRow(0).getCell((short) 0).getRichStringCellValue().getString());
        assertEquals(1921, sheet.getRow(0).getCell((short) 1).getNumericCellValue(), 0);
    }

    @Test
    public void deletesTaskWithAndWithoutItsRecord() {
        BbTask kept = createTask("Y1921Q1", "north");
        // false deletes only the task and keeps its record; true below removes the record as well.
        recordService.deleteTask(recordService.getBbTask(kept.getId()), false);
        assertNull(recordService.getBbTask(kept.getId()));
        assertTrue(recordService.getBbRecord(kept.getBbRecord().getId()) != null);

        BbTask gone = createTask("Y1921Q2", "north");
        recordService.deleteTask(recordService.getBbTask(gone.getId()), true);
        assertNull(recordService.getBbTask(gone.getId()));
        assertNull(recordService.getBbRecord(gone.getBbRecord().getId()));
    }

    @Test
    public void runsDataSource() {
        DataSourceParameter parameter = new DataSourceParameter();
        parameter.setArea("bad");
        // A failing fill comes back as the parameter's return code and message, not as an
        // exception; only an unknown provider type throws.
        dataSourceProviderFactory.executeDataSource("P", "bb_test_fill", parameter);
        assertEquals(1, parameter.getReturnCode());
        assertEquals("no data for bad", parameter.getReturnMsg());
        try {
            dataSourceProviderFactory.executeDataSource("X", "bb_test_fill", parameter);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("DataSourceProvider with type X not exist", e.getMessage());
        }
    }

    @Test
    public void generatesTemplates() throws Exception {
        File dir = Files.createTempDirectory("bbtemplates").toFile();
        TemplateGenerator.getInstance("T9R1", 800).generateAll(dir.getPath());
        String raw = new String(Files.readAllBytes(new File(dir, "T9R1_raw.jsp").toPath()), "utf-8");
        String view = new String(Files.readAllBytes(new File(dir, "T9R1_view.jsp").toPath()), "utf-8");
        String edit = new String(Files.readAllBytes(new File(dir, "T9R1_edit.jsp").toPath()), "utf-8");
        // The raw page holds the column descriptions, the row names, and a text escaped the way
        // toHtml does it, with < as &lt; and a line break as <br/>.
        assertTrue(raw, raw.contains("<th>Amount(yuan)，5位整数2位小数</th>") && raw.contains("<td>r2</td>")
                && raw.contains("a&lt;b<br/>line2"));
        // The view and edit pages repeat one cell entry per column, three for T9R1.
        assertEquals(3, StringUtils.countMatches(view, "cells[i]["));
        assertEquals(3, StringUtils.countMatches(edit, "name=\"matrixcell\""));
        // The edit page embeds the number item's pattern as a script string literal with doubled
        // backslashes, the form DataItemRulesTest unwraps.
        assertTrue(edit, edit.contains("name=\"EX1\"") && edit.contains("\"^\\\\d{1,5}(\\\\.\\\\d{1,2})?$\""));
        // The files go first, since File.delete does not remove a directory that still holds
        // files.
        for (File file : dir.listFiles())
            file.delete();
        dir.delete();
    }
}
