/*
 * Integration tests of entity criteria queries and of compose queries that join two entities. They
 * run against the pq_test_task and pq_test_record tables in a rolled-back transaction, using beans
 * from the test context. Each entity query builds its where and order by through an EntityBuilder
 * from its filters. The compose query splits one filters object among its entity queries by alias
 * and returns each row as a map from alias to entity. The tests check which ids come back and in
 * what order.
 */
package com.belvalin.wsscclib.pagequery.impl.compose;

import static org.junit.Assert.assertEquals;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.Sort;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.compose.impl.AbstractHibernateEntityQueryImpl;
import com.belvalin.wsscclib.pagequery.impl.compose.impl.BaseHibernateComposeQueryImpl;
import com.belvalin.wsscclib.pagequery.impl.hibernate.QueryDAO;
import com.belvalin.wsscclib.pagequery.sqlparser.EntityCriterions;
import com.belvalin.wsscclib.pagequery.sqlparser.ExpressionFactory;
import com.belvalin.wsscclib.pagequery.sqlparser.builder.EntityBuilder;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.Expression;
import com.belvalin.wsscclib.pagequery.sqlparser.expression.MatchMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/** Entity criteria queries and compose (join) queries on PostgreSQL, wired as in compose-test-context.xml. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:compose-test-context.xml")
@Transactional
public class EntityAndComposeQueryTest {

    /**
     * Task entity. The tests read its id field directly, which works because it is a nested class
     * of the test.
     */
    @Entity(name = "PqTask")
    @Table(name = "pq_test_task")
    public static class PqTask {
        @Id
        private Long id;
        private String name;
        private String catalog;
    }

    @Entity(name = "PqRecord")
    @Table(name = "pq_test_record")
    public static class PqRecord {
        @Id
        private Long id;
        @Column(name = "task_id")
        private Long taskId;
        private String state;
    }

    public static class TaskFilters implements Filters {
        private String catalog;
        /**
         * Extra conditions, each turning the criterions factory into one expression. taskIds fills
         * this list and TaskQuery adds every entry as a clause.
         */
        private final List<Function<EntityCriterions, Expression>> clauses = new ArrayList<Function<EntityCriterions, Expression>>();

        public String getCatalog() {
            return catalog;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }
    }

    public static class RecordFilters implements Filters {
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /** Not a ComposeFilters: split by the query's strategy. */
    public static class JoinFilters extends RecordFilters {
        private final TaskFilters pqtask = new TaskFilters();
        private final RecordFilters pqrecord = new RecordFilters();

        public TaskFilters getPqtask() {
            return pqtask;
        }

        public RecordFilters getPqrecord() {
            return pqrecord;
        }
    }

    /**
     * Compose filters holding one filters object per alias, reached through getters named after
     * the aliases pqtask and pqrecord.
     */
    public static class SplitFilters extends AbstractComposeFilters {
        private final TaskFilters pqtask = new TaskFilters();
        private final RecordFilters pqrecord = new RecordFilters();

        public TaskFilters getPqtask() {
            return pqtask;
        }

        public RecordFilters getPqrecord() {
            return pqrecord;
        }
    }

    /**
     * Adds the caller's sorts, then id descending, and mutates the Sorts passed in. With null
     * sorts the first entity case expects 5 before 1. After an explicit "id asc" the second case
     * expects ascending [2, 4], so the caller's id sort is the one that applies.
     */
    static void order(EntityBuilder builder, Sorts sorts) {
        sorts.add("id", false);
        for (Sort sort : sorts) {
            builder.addOrder(sort.getName(), sort.isAsc());
        }
    }

    public static class TaskQuery extends AbstractHibernateEntityQueryImpl<TaskFilters> {
        public void prepare(EntityBuilder builder, EntityCriterions criterions, TaskFilters filters, Sorts sorts) {
            if (filters.getCatalog() != null) {
                builder.addClause(criterions.eq("catalog", filters.getCatalog()));
            }
            for (Function<EntityCriterions, Expression> clause : filters.clauses) {
                builder.addClause(clause.apply(criterions));
            }
            order(builder, sorts);
        }
    }

    public static class RecordQuery extends AbstractHibernateEntityQueryImpl<RecordFilters> {
        public void prepare(EntityBuilder builder, EntityCriterions criterions, RecordFilters filters, Sorts sorts) {
            if (filters.getState() != null) {
                builder.addClause(criterions.eq("state", filters.getState()));
            }
            order(builder, sorts);
        }
    }

    @Autowired
    private TaskQuery taskQuery;

    @Autowired
    private BaseHibernateComposeQueryImpl<Filters> composeQuery;

    @Autowired
    private QueryDAO queryDAO;

    @SuppressWarnings("unchecked")
    private List<Long> taskIds(Sorts sorts, Function<EntityCriterions, Expression>... clauses) {
        TaskFilters filters = new TaskFilters();
        filters.clauses.addAll(Arrays.asList(clauses));
        Page page = new Page(1, 10, -1, 10, null);
        taskQuery.query(page, filters, sorts);
        assertEquals(page.getResult().size(), page.getTotalSize());
        List<Long> ids = new ArrayList<Long>();
        for (Object task : page.getResult()) {
            ids.add(((PqTask) task).id);
        }
        return ids;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void entityQueryFiltersSortsAndCounts() {
        assertEquals(Arrays.asList(5L, 1L), taskIds(null,
                c -> ExpressionFactory.bracket(ExpressionFactory.or(c.eq("catalog", "A"), c.isNull("catalog"))),
                c -> c.in("id", new Long[] {1L, 2L, 3L, 5L}), c -> c.notEq("id", 3L),
                c -> c.like("name", "task", MatchMode.START)));
        assertEquals(Arrays.asList(2L, 4L), taskIds(Sorts.create("id", "asc"), c -> c.gt("id", 1L),
                c -> c.ltEq("id", 4L), c -> c.like("name", "as", MatchMode.ANYWHERE), c -> c.isNotNull("catalog"),
                c -> c.notLike("name", "3", MatchMode.END)));
        assertEquals(Arrays.asList(3L), taskIds(null, c -> c.gtEq("id", 3L), c -> c.lt("id", 4L),
                c -> c.like("name", "3", MatchMode.END)));
        assertEquals(Arrays.asList(4L), taskIds(null, c -> c.like("name", "task4", MatchMode.EXACT),
                c -> c.in("catalog", Collections.singletonList("B"))));
    }

    /**
     * Each result row is a map from alias to entity. Rows are written as "record id:task id" after
     * sorting by pqrecord.state descending.
     */
    private String rows(Filters filters) {
        Page page = new Page(1, 10, -1, 10, null);
        composeQuery.query(page, filters, Sorts.create("pqrecord.state", "desc"));
        assertEquals(page.getResult().size(), page.getTotalSize());
        List<String> rows = new ArrayList<String>();
        for (Object row : page.getResult()) {
            Map<?, ?> map = (Map<?, ?>) row;
            rows.add(((PqRecord) map.get("pqrecord")).id + ":" + ((PqTask) map.get("pqtask")).id);
        }
        return rows.toString();
    }

    @Test
    public void composeQuerySplitsFiltersAndSortsByAlias() {
        JoinFilters filters = new JoinFilters();
        filters.setState("ok");
        filters.getPqtask().setCatalog("B");
        // The same JoinFilters give different rows under each strategy. property and dynamic
        // agree, while copy returns 11:1 where the others return 22:2.
        composeQuery.setFiltersStrategy("property");
        assertEquals("[41:4, 21:2, 22:2]", rows(filters));
        composeQuery.setFiltersStrategy("copy");
        assertEquals("[41:4, 21:2, 11:1]", rows(filters));
        composeQuery.setFiltersStrategy("dynamic");
        assertEquals("[41:4, 21:2, 22:2]", rows(filters));
        // With SplitFilters the task and record filters come from their own getters, which leaves
        // only record 22 of task 2.
        SplitFilters split = new SplitFilters();
        split.getPqtask().setCatalog("B");
        split.getPqrecord().setState("fail");
        assertEquals("[22:2]", rows(split));
        // selected in another order than the entity queries: each alias still gets its own entity
        composeQuery.setSelectEntityQueries(Arrays.asList(composeQuery.getEntityQueries().get(1), composeQuery.getEntityQueries().get(0)));
        try {
            assertEquals("[22:2]", rows(split));
        } finally {
            composeQuery.setSelectEntityQueries(null);
        }
    }

    @Test
    public void composeQueryWithoutJoinClauseAddsNoCondition() {
        // Built by hand with a single entity query, so there is no second entity to join. The
        // count then rests on the catalog filter alone and is expected to be 2 for A.
        BaseHibernateComposeQueryImpl<TaskFilters> query = new BaseHibernateComposeQueryImpl<TaskFilters>();
        query.setQueryDAO(queryDAO);
        query.setEntityQueries(Collections.<EntityQuery<TaskFilters>>singletonList(taskQuery));
        TaskFilters filters = new TaskFilters();
        filters.setCatalog("A");
        assertEquals(2, query.count(filters));
    }
}
