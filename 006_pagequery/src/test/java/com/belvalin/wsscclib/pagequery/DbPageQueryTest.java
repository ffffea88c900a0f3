/*
 * Integration tests that run an HQL page query and a Spring JDBC page query against the
 * pagequery_item table. Each test runs inside a transaction that is rolled back, and both query
 * beans are wired by the test Spring context. Each query subclass starts its statement in
 * initQuery, then adds filters, parameters and ordering in populateQuery. The tests check the
 * total size, the page slice and the row conversion stored on a Page.
 */
package com.belvalin.wsscclib.pagequery;

import static org.junit.Assert.*;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core.bo.hibernate.HqlParameter;
import com.belvalin.wsscclib.pagequery.impl.hibernate.AbstractHqlPageQueryImpl;
import com.belvalin.wsscclib.pagequery.impl.jdbc.AbstractSpringJdbcPageQueryImpl;
import com.belvalin.wsscclib.pagequery.impl.jdbc.ResultSetWrapper;
import com.belvalin.wsscclib.pagequery.impl.jdbc.SqlParameter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

/** HQL and SQL page queries on PostgreSQL, wired by the shipped META-INF/spring/pagequery.xml. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:pagequery-test-context.xml")
@Transactional
public class DbPageQueryTest {

    /**
     * Mapped entity read by the HQL query. Only id has a getter, because the row converter reads
     * nothing else.
     */
    @Entity(name = "Item")
    @Table(name = "pagequery_item")
    public static class Item {
        @Id
        private Long id;
        private String name;
        private String catalog;
        private Integer qty;

        public Long getId() {
            return id;
        }
    }

    public static class ItemFilters implements Filters {
        private String catalog;

        public String getCatalog() {
            return catalog;
        }

        public void setCatalog(String catalog) {
            this.catalog = catalog;
        }
    }

    /**
     * HQL query over Item. The "where 1=1" base lets each filter be appended with "and", and the
     * sort order is always appended last.
     */
    public static class ItemHqlQuery extends AbstractHqlPageQueryImpl<ItemFilters> {
        protected void initQuery(StringBuffer queryQL, StringBuffer countQL) {
            queryQL.append("select item from Item item where 1=1");
        }

        protected void populateQuery(StringBuffer queryQL, StringBuffer countQL, List<HqlParameter> args,
                ItemFilters filters, Sorts sorts) {
            if (filters.getCatalog() != null) {
                queryQL.append(" and item.catalog like ?");
                // A parameter with no name, so HqlUtils.setQueryParameters binds it by position.
                // The catalog value is a like pattern such as "A%".
                args.add(new HqlParameter(filters.getCatalog()));
            }
            queryQL.append(sorts.toOrderString("item."));
        }
    }

    /**
     * SQL query whose named list :ids is always bound to the ids 1 to 45, so it only ever sees
     * rows with those ids.
     */
    public static class ItemSqlQuery extends AbstractSpringJdbcPageQueryImpl<ItemFilters> {
        protected void initQuery(StringBuffer queryQL, StringBuffer countQL) {
            queryQL.append("select id, qty from pagequery_item where id in (:ids)");
        }

        protected void populateQuery(StringBuffer queryQL, StringBuffer countQL, List<SqlParameter> args,
                ItemFilters filters, Sorts sorts) {
            long[] ids = new long[45];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = i + 1;
            }
            // A long[] bound as one named BIGINT parameter, which the tests expect to be expanded
            // into the in list.
            args.add(new SqlParameter("ids", Types.BIGINT, ids));
            queryQL.append(" order by id");
        }

        protected Object mapRow(ResultSet rs, ResultSetWrapper wrapper) throws SQLException {
            // Each row becomes an [id, qty] list read through the wrapper. The assertions show
            // that it gives null for a null qty.
            return Arrays.asList(wrapper.getLong(1), wrapper.getInteger(2));
        }
    }

    @Autowired
    private ItemHqlQuery itemHqlQuery;

    @Autowired
    private ItemSqlQuery itemSqlQuery;

    @Test
    public void hqlQueryCountsPagesSortsAndConverts() {
        ItemFilters filters = new ItemFilters();
        filters.setCatalog("A%");
        itemHqlQuery.setRowConverter(new RowConverter() {
            public Object convert(Object row) {
                return ((Item) row).getId();
            }
        });
        // The assertions treat the first Page argument as a 1-based start row with a page size of
        // 10. With ids sorted descending, rows 11 to 20 of the 23 matches are expected to be ids
        // 25 down to 7 in steps of 2.
        Page page = new Page(11, 10, -1, 10, null);
        itemHqlQuery.query(page, filters, Sorts.create("id", "desc"));
        assertEquals(23, page.getTotalSize());
        assertEquals(10, page.getCurrentPageSize());
        List<Long> expected = new ArrayList<Long>();
        for (long id = 25; id >= 7; id -= 2) {
            expected.add(id);
        }
        assertEquals(expected, page.getResult());
        // Counting without filters is expected to give all 45 rows.
        assertEquals(45, itemHqlQuery.count(null));
    }

    @Test
    public void sqlQueryExpandsListsAndPagesByDialect() {
        // Starting at row 21 in id order, the first result is id 21 with qty 21, and the fifth is
        // id 25 with a null qty.
        Page page = new Page(21, 10, -1, 10, null);
        itemSqlQuery.query(page, new ItemFilters(), null);
        assertEquals(45, page.getTotalSize());
        assertEquals(10, page.getResult().size());
        assertEquals(Arrays.asList(21L, 21), page.getResult().get(0));
        assertEquals(Arrays.asList(25L, null), page.getResult().get(4));
        assertEquals(Arrays.asList(30L, null), page.getResult().get(9));
        // With 45 as the third argument instead of -1, the first page must still hold ten rows
        // ending with id 10.
        page = new Page(1, 10, 45, 10, null);
        itemSqlQuery.query(page, new ItemFilters(), null);
        assertEquals(Arrays.asList(10L, null), page.getResult().get(9));
        assertEquals(10, page.getCurrentPageSize());
    }
}
