/*
 * Exercises LongTaskUtils' static API against a database configured by longtask-test.xml. Before
 * the tests, old rows with the LT_ prefix are deleted, two definitions are inserted and the
 * definition cache is cleared. Task keys carry a per-run time prefix plus a per-test suffix, so
 * records from earlier runs and from other tests do not meet. Tests cover create, update and
 * complete; parameters and results; counting running tasks; background callbacks and their failure
 * codes; errors for unknown ids; definition caching; and the paged queries.
 */
package com.belvalin.wsscclib.longtask;

import static org.junit.Assert.*;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.wsscclib.cache.key.impl.ComposeCacheKey;
import com.belvalin.wsscclib.cache.provider.CacheProvider;
import com.belvalin.wsscclib.longtask.exception.LongTaskException;
import com.belvalin.wsscclib.longtask.model.TaskExecuteMode;
import com.belvalin.wsscclib.longtask.model.TaskNameValue;
import com.belvalin.wsscclib.longtask.model.TaskState;
import com.belvalin.wsscclib.longtask.model.bo.LongTask;
import com.belvalin.wsscclib.longtask.model.bo.LongTaskRecord;
import com.belvalin.wsscclib.longtask.query.LongTaskAndRecordFilters;
import com.belvalin.wsscclib.longtask.query.LongTaskFilters;
import com.belvalin.wsscclib.longtask.query.LongTaskRecordFilters;
import com.belvalin.wsscclib.pagequery.Sorts;

import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/** LongTaskUtils' calls through the shipped longtask.xml, against PostgreSQL. */
public class LongTaskUtilsTest {

    static ClassPathXmlApplicationContext ctx;
    static JdbcTemplate jdbc;
    /**
     * The millisecond time makes keys unique per run, and the "a", "p", "c", "b1" to "b4" and "q"
     * suffixes keep each test's records apart.
     */
    static final String KEY = "K" + System.currentTimeMillis();

    @BeforeClass
    public static void load() {
        ctx = new ClassPathXmlApplicationContext("longtask-test.xml");
        jdbc = new JdbcTemplate(ctx.getBean("dataSource", javax.sql.DataSource.class));
        // "LT\\_%" in Java is LT\_% in SQL. The backslash escapes the underscore so it matches
        // literally rather than as a one-character wildcard. Records are deleted before
        // definitions.
        jdbc.update("delete from ltask_record where task_type like ?", "LT\\_%");
        jdbc.update("delete from ltask_definition where code like ?", "LT\\_%");
        jdbc.update("insert into ltask_definition values (?,?,?,?,?,null), (?,?,?,?,?,null)",
                "LT_IMPORT", "Import data", "LTDATA", 0, 0, "LT_EXPORT", "Export data", "LTDATA", 1, 1);
        // Drops definitions cached earlier in this JVM, so lookups see the rows just inserted.
        LongTaskUtils.clearCache();
    }

    @AfterClass
    public static void close() {
        ctx.close();
    }

    @Test
    public void startReportAndComplete() {
        long id = LongTaskUtils.createLongTask("LT_IMPORT", KEY + "a", "u1", "Alice");
        // Progress is set to 40 while the task is still running.
        LongTaskUtils.updateLongTask(id, 40);
        LongTaskRecord r = LongTaskUtils.getLongTaskRecord(id);
        assertEquals(TaskState.RUNNING, r.getState());
        assertEquals(Integer.valueOf(40), r.getCompleteRate());
        // A running task has no result yet.
        assertNull(r.getResult());
        assertEquals("Alice", r.getOperatorName());
        // Lookup by type and key must find the same record as lookup by id.
        assertEquals(r.getTaskId(), LongTaskUtils.getLongTaskRecord("LT_IMPORT", KEY + "a").getTaskId());

        // Completing without a code yields state COMPLETE, 100 percent, result 0 and an end time.
        LongTaskUtils.completeLongTask(id);
        r = LongTaskUtils.getLongTaskRecord(id);
        assertEquals(TaskState.COMPLETE, r.getState());
        assertEquals(Integer.valueOf(100), r.getCompleteRate());
        assertEquals(Integer.valueOf(0), r.getResult());
        assertNotNull(r.getEndTime());

        // A second record under the same type and key fails with code 3 and a reason. Lookup by
        // type and key must still return the first record.
        long failed = LongTaskUtils.createLongTask("LT_IMPORT", KEY + "a", "u1", "Alice");
        LongTaskUtils.completeLongTask(failed, 3, "bad file");
        r = LongTaskUtils.getLongTaskRecord(failed);
        assertEquals(Integer.valueOf(3), r.getResult());
        assertEquals("bad file", r.getFailedReason());
        // by type and key: the newest record that has not failed
        assertEquals(id, LongTaskUtils.getLongTaskRecord("LT_IMPORT", KEY + "a").getTaskId());
        // An unknown id gives null here, while updating one throws; see unknownTaskIdFails.
        assertNull(LongTaskUtils.getLongTaskRecord(999999999L));
    }

    @Test
    public void parametersAndResults() {
        long id = LongTaskUtils.createLongTask("LT_IMPORT", KEY + "p", "u1", "Alice");
        // A new task starts with no parameters.
        assertTrue(LongTaskUtils.getLongTaskRecordParameters(id).isEmpty());
        LongTaskUtils.addLongTaskParameter(id, "file", "a.xls");
        // An empty value is kept as its own pair. The expected string below also shows that
        // insertion order is preserved.
        LongTaskUtils.addLongTaskParameter(id, "sheet", "");
        LongTaskUtils.addLongTaskParameter(id, "mode", "full");
        LongTaskUtils.addLongTaskResult(id, "rows", "120");
        assertEquals("file=a.xls;sheet=;mode=full;", pairs(LongTaskUtils.getLongTaskRecordParameters(id)));
        // Results are kept apart from parameters: the one result does not appear among the three
        // parameters.
        assertEquals("rows=120;", pairs(LongTaskUtils.getLongTaskRecordResults(id)));

        long lone = LongTaskUtils.createLongTask("LT_IMPORT", KEY + "p", "u1", "Alice");
        // A task whose only item is a result with an empty value still yields exactly one pair.
        LongTaskUtils.addLongTaskResult(lone, "x", "");
        assertEquals("x=;", pairs(LongTaskUtils.getLongTaskRecordResults(lone)));
    }

    /**
     * Flattens items to "name=value;" per item, so three items give "file=a.xls;sheet=;mode=full;"
     * and an empty list gives "".
     */
    private static String pairs(List<TaskNameValue> items) {
        StringBuilder s = new StringBuilder();
        for (TaskNameValue item : items) {
            s.append(item.getName()).append('=').append(item.getValue()).append(';');
        }
        return s.toString();
    }

    @Test
    public void countRunning() {
        long id = LongTaskUtils.createLongTask("LT_EXPORT", KEY + "c", "u1", "Alice");
        LongTaskUtils.addLongTaskParameter(id, "file", "a.xls");
        LongTaskUtils.addLongTaskParameter(id, "mode", "full");
        // With null names and values, only type and key narrow the count.
        assertEquals(1, LongTaskUtils.countRunningLongTask("LT_EXPORT", KEY + "c", null, null, true));
        // With exact matching, both full values must match.
        assertEquals(1, count(new String[] {"file", "mode"}, new String[] {"a.xls", "full"}, true));
        assertEquals(0, count(new String[] {"file"}, new String[] {"xls"}, true));
        // The same "xls" value that failed exact matching matches "a.xls" once exact is false.
        assertEquals(1, count(new String[] {"file"}, new String[] {"xls"}, false));
        LongTaskUtils.completeLongTask(id);
        // A completed task is no longer counted as running.
        assertEquals(0, LongTaskUtils.countRunningLongTask("LT_EXPORT", KEY + "c", null, null, true));
    }

    private static long count(String[] names, String[] values, boolean exact) {
        return LongTaskUtils.countRunningLongTask("LT_EXPORT", KEY + "c", names, values, exact);
    }

    @Test
    public void backgroundCallbacks() throws Exception {
        // A callback that returns normally leaves result 0, and results it added remain readable
        // afterwards.
        LongTaskRecord ok = runInBackground(KEY + "b1", new LongTaskCallBack() {
            public void executeTask(long taskId) {
                LongTaskUtils.addLongTaskResult(taskId, "done", "yes");
            }
        });
        assertEquals(Integer.valueOf(0), ok.getResult());
        assertEquals("done=yes;", pairs(LongTaskUtils.getLongTaskRecordResults(ok.getTaskId())));

        LongTaskRecord coded = runInBackground(KEY + "b2", new LongTaskCallBack() {
            public void executeTask(long taskId) {
                throw new LongTaskException(12, "disk full");
            }
        });
        // A LongTaskException's code and message become the record's result and failed reason.
        assertEquals(Integer.valueOf(12), coded.getResult());
        assertEquals("disk full", coded.getFailedReason());
        // The only b2 record has failed, so lookup by type and key finds nothing.
        assertNull(LongTaskUtils.getLongTaskRecord("LT_EXPORT", KEY + "b2"));

        LongTaskRecord nullMessage = runInBackground(KEY + "b3", new LongTaskCallBack() {
            public void executeTask(long taskId) {
                throw new LongTaskException(13, null);
            }
        });
        assertEquals(Integer.valueOf(13), nullMessage.getResult());
        // A null message leaves the failed reason null.
        assertNull(nullMessage.getFailedReason());

        LongTaskRecord other = runInBackground(KEY + "b4", new LongTaskCallBack() {
            public void executeTask(long taskId) {
                throw new IllegalStateException("boom");
            }
        });
        // Any other exception gives result -99, with the exception's message as the reason.
        assertEquals(Integer.valueOf(-99), other.getResult());
        assertEquals("boom", other.getFailedReason());
    }

    /**
     * Starts a task with a callback, then polls up to 100 times, 50 ms apart, about five seconds
     * in all, for the COMPLETE state. fail throws, so the final return only satisfies the return
     * type.
     */
    private static LongTaskRecord runInBackground(String key, LongTaskCallBack callBack) throws InterruptedException {
        long id = LongTaskUtils.createLongTask("LT_EXPORT", key, "u2", "Bob", callBack);
        for (int i = 0; i < 100; i++) {
            LongTaskRecord r = LongTaskUtils.getLongTaskRecord(id);
            if (r.getState() == TaskState.COMPLETE) {
                return r;
            }
            Thread.sleep(50);
        }
        fail("task " + id + " still running");
        return null;
    }

    @Test
    public void unknownTaskIdFails() {
        try {
            LongTaskUtils.updateLongTask(999999999L, 1);
            fail();
        } catch (LongTaskException e) {
            // An unknown id throws code -1, with the message prefixed by the code in brackets.
            assertEquals(-1, e.getErrorCode());
            assertEquals("[-1]no task 999999999", e.getMessage());
        }
        try {
            LongTaskUtils.getLongTaskRecordParameters(999999999L);
            fail();
        } catch (LongTaskException e) {
            // Reading parameters of an unknown id throws with the same code.
            assertEquals(-1, e.getErrorCode());
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void definitionsCachedUntilClearCache() {
        // The context's cache provider, read directly so the test can count its keys.
        CacheProvider<ComposeCacheKey> cache = ctx.getBean("cacheProvider", CacheProvider.class);
        LongTask task = LongTaskUtils.getLongTask("LT_IMPORT");
        assertEquals("Import data", task.getTaskName());
        assertEquals(TaskExecuteMode.HANDWORK, task.getExecuteMode());
        assertNull(LongTaskUtils.getLongTask("LT_NOPE"));
        // After one hit and one miss, the cache is expected to hold exactly one key.
        assertEquals(1, cache.getAllKeys().size());
        try {
            // Renaming the row behind the cache's back shows that the cached name is served until
            // clearCache.
            jdbc.update("update ltask_definition set name = ? where code = ?", "Renamed", "LT_IMPORT");
            assertEquals("Import data", LongTaskUtils.getLongTask("LT_IMPORT").getTaskName());
            LongTaskUtils.clearCache();
            assertEquals(0, cache.getAllKeys().size());
            assertEquals("Renamed", LongTaskUtils.getLongTask("LT_IMPORT").getTaskName());
        } finally {
            // Restores the original name and empties the cache even if an assertion failed, so
            // later tests see the original data.
            jdbc.update("update ltask_definition set name = ? where code = ?", "Import data", "LT_IMPORT");
            LongTaskUtils.clearCache();
        }
    }

    @Test
    public void pagedLists() {
        final long done = LongTaskUtils.createLongTask("LT_IMPORT", KEY + "q", "u3", "Carol");
        LongTaskUtils.completeLongTask(done);
        final long running = LongTaskUtils.createLongTask("LT_EXPORT", KEY + "q", "u3", "Carol");
        // The queries run inside a transaction taken from the context's
        // HibernateTransactionManager.
        new TransactionTemplate(ctx.getBean(HibernateTransactionManager.class)).execute(new TransactionCallback<Object>() {
            public Object doInTransaction(TransactionStatus status) {
                LongTaskFilters tf = new LongTaskFilters();
                tf.setTaskCatalog("LTDA");
                tf.setTaskName("port");
                Page page = new Page(1, 10, -1, 0, null);
                // Descending by code, LT_IMPORT sorts before LT_EXPORT because 'I' follows 'E'.
                LongTaskUtils.getLongTaskQuery().query(page, tf, Sorts.create("taskCode", "desc"));
                assertEquals(2, page.getTotalSize());
                assertEquals("LT_IMPORT", ((LongTask) page.getResult().get(0)).getTaskCode());

                LongTaskRecordFilters rf = new LongTaskRecordFilters();
                rf.setTaskKey(KEY + "q");
                rf.setOperatorId("u3");
                // The window runs from an hour ago to now, covering both "q" records made above.
                rf.setBeginTimeFrom(new Date(System.currentTimeMillis() - 3600000));
                rf.setBeginTimeTo(new Date());
                assertEquals(2, LongTaskUtils.getLongTaskRecordQuery().count(rf));
                // Result 0 keeps only the completed record.
                rf.setResult(0);
                page = new Page(1, 10, -1, 0, null);
                LongTaskUtils.getLongTaskRecordQuery().query(page, rf, new Sorts());
                assertEquals(1, page.getTotalSize());
                assertEquals(done, ((LongTaskRecord) page.getResult().get(0)).getTaskId());
                rf.setResult(null);
                // State RUNNING within the two ids leaves only the running export task.
                rf.setState(TaskState.RUNNING);
                rf.setTaskIds(new Long[] {done, running});
                assertEquals(1, LongTaskUtils.getLongTaskRecordQuery().count(rf));

                LongTaskAndRecordFilters both = new LongTaskAndRecordFilters();
                // Criteria on the definition and on the record combine, so only the LT_EXPORT
                // record with this key remains.
                both.getTask().setTaskCode("LT_EXPORT");
                both.getRecord().setTaskKey(KEY + "q");
                page = new Page(1, 10, -1, 0, null);
                LongTaskUtils.getLongTaskAndRecordQuery().query(page, both, new Sorts());
                assertEquals(1, page.getTotalSize());
                List<?> rows = page.getResult();
                assertEquals(1, rows.size());
                return null;
            }
        });
    }
}
