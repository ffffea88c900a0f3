/*
 * Unit tests, needing no database, of sort parsing and order clauses, count HQL derivation,
 * in-memory collection paging, offset page sources and their iterables, parameter maps and the
 * empty query. Collection queries built by listQuery over the integers 1..n supply the data for
 * the paging tests.
 */
package com.belvalin.wsscclib.pagequery;

import static org.junit.Assert.*;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.wsscclib.pagequery.impl.collection.CollectionPageQueryImpl;
import com.belvalin.wsscclib.pagequery.impl.collection.CollectionProvider;
import com.belvalin.wsscclib.pagequery.impl.filters.ParameterMapFilters;
import com.belvalin.wsscclib.pagequery.tags.ParameterMap;
import com.belvalin.wsscclib.pagequery.tags.StringArray;
import com.belvalin.wsscclib.pagequery.util.HqlUtils;
import com.belvalin.wsscclib.pagequery.util.pagination.OffsetPageDataSource;
import com.belvalin.wsscclib.pagequery.util.pagination.PageDataUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PageQueryUtilitiesTest {

    /**
     * Inclusive at both ends, so numbers(4, 13) gives ten values.
     */
    static List<Integer> numbers(int from, int to) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /** In-memory page query over 1..n. */
    static CollectionPageQueryImpl<Filters> listQuery(final int n) {
        // The provider ignores filters and sorts and builds a new list on each call, so every
        // query sees the same values 1..n.
        CollectionPageQueryImpl<Filters> query = new CollectionPageQueryImpl<Filters>();
        query.setCollectionProvider(new CollectionProvider<Filters>() {
            public List<?> query(Filters filters, Sorts sorts) {
                return numbers(1, n);
            }
        });
        return query;
    }

    @Test
    public void sortsParseAndWriteOrderClauses() {
        Sorts sorts = Sorts.create("a,b.c,a", "desc,asc,asc", ",");
        // The repeated a keeps its first direction (desc), the default t.id comes first, and the
        // prefix t. is put before every property.
        assertEquals(" order by t.id,t.a desc,t.b.c asc", sorts.toOrderString("t.", "t.id"));
        // getSorts("b") keeps only the sorts under "b." with that prefix removed, so b.c becomes
        // c.
        assertEquals(" order by c asc", sorts.getSorts("b").toOrderString(null));
        assertFalse(Sorts.create("x", "DESC").iterator().next().isAsc());
        assertTrue(Sorts.create("x", null).iterator().next().isAsc());
        assertEquals("", new Sorts().toOrderString("t.", "t.id"));
        // Each of these names must be rejected by create or toOrderString, with the name in the
        // message.
        for (String bad : new String[]{"x;drop", "a..b", ".a", "a b"}) {
            try {
                Sorts.create(bad, "asc").toOrderString(null);
                fail(bad);
            } catch (IllegalArgumentException e) {
                assertEquals("非法的排序属性: " + bad, e.getMessage());
            }
        }
    }

    @Test
    public void countHqlDropsSelectListAndTopLevelOrderBy() {
        assertEquals("select count(*) from X x where 1=1 ",
                HqlUtils.getCountHql("select new Y(x.a, x.b) from X x where 1=1 order by x.a"));
        // A from at position 0 leaves the select part empty. The inner order by sits inside
        // parentheses and is kept, while the outer ORDER BY is dropped.
        assertEquals("select count(*) FROM X x where x.id in (select y.id from Y y order by y.id) ",
                HqlUtils.getCountHql("FROM X x where x.id in (select y.id from Y y order by y.id) ORDER BY x.id"));
        // select distinct becomes count(distinct ...), and the quoted 'order by' is not taken as a
        // clause.
        assertEquals("select count(distinct x.a) from X x where x.b = 'order by'",
                HqlUtils.getCountHql("SELECT DISTINCT x.a from X x where x.b = 'order by'"));
    }

    @Test
    public void collectionQueryPagesInMemory() {
        CollectionPageQueryImpl<Filters> query = listQuery(45);
        assertEquals(45, query.count(null));
        // Start row 41 with page size 20 over 45 items gives only the last five items. Start row
        // 61 lies past the end and gives an empty list.
        Page page = new Page(41, 20, -1, 20, null);
        query.query(page, null, null);
        assertEquals(45, page.getTotalSize());
        assertEquals(numbers(41, 45), page.getResult());
        page = new Page(61, 20, -1, 20, null);
        query.query(page, null, null);
        assertTrue(page.getResult().isEmpty());
    }

    @Test
    public void pagedCollectionWithOffset() {
        OffsetPageDataSource<Integer> source = PageDataUtils.getPagedCollection(numbers(1, 25), 10);
        // 25 items in pages of 10 make 3 pages, the last one holding 21..25.
        assertEquals(3, source.getPageCount());
        assertEquals(numbers(21, 25), source.getNTHPageData(3));
        // An offset of 3 moves items 1..3 into the offset data. The remaining 22 items still make
        // 3 pages, and page 1 starts at item 4.
        source.setOffset(3);
        assertEquals(numbers(1, 3), source.getOffsetData());
        assertEquals(3, source.getPageCount());
        assertEquals(numbers(4, 13), source.getNTHPageData(1));
        List<Integer> all = new ArrayList<Integer>();
        for (Integer i : PageDataUtils.getDataIterable(source)) {
            all.add(i);
        }
        assertEquals(numbers(4, 25), all);
        try {
            source.getNTHPageData(4);
            fail();
        } catch (IndexOutOfBoundsException e) {
            // pages are 1..page count
        }
    }

    @Test
    public void pagedQueryWithOffset() {
        OffsetPageDataSource<Integer> source = PageDataUtils.getPagedQuery(listQuery(25), 10, Integer.class);
        // Offset 10 takes rows 1..10 out of the paging, leaving two pages: 11..20 and 21..25. An
        // offset of 25 leaves nothing to iterate.
        source.setOffset(10);
        assertEquals(numbers(1, 10), source.getOffsetData());
        List<Object> pages = new ArrayList<Object>();
        for (Object page : PageDataUtils.getPageIterable(source)) {
            pages.add(page);
        }
        assertEquals(Arrays.asList(numbers(11, 20), numbers(21, 25)), pages);
        source.setOffset(25);
        assertFalse(PageDataUtils.getDataIterable(source).iterator().hasNext());
    }

    @Test
    public void parameterMapAddsRemovesAndPopulates() {
        // In this map, adding a value that a key already holds adds no duplicate, and get returns
        // the first value.
        ParameterMap map = new ParameterMap(true);
        map.add("k", "a");
        map.add("k", "b");
        map.add("k", "a");
        assertArrayEquals(new String[]{"a", "b"}, map.getValues("k"));
        map.remove("k", "a");
        assertEquals("b", map.get("k"));
        map.put("q_name_s", "n1");
        map.put("q_other", "x");
        NameFilters bean = new NameFilters();
        // populate reads keys between the prefix q_ and the suffix _s as bean properties, so
        // q_name_s sets name. The returned map is expected to hold one entry.
        ParameterMap stripped = map.populate("q_", "_s", bean);
        assertEquals("n1", bean.getName());
        assertEquals(1, stripped.size());
        StringArray array = new StringArray();
        array.add(new String[]{"x", "y"});
        // A StringArray value acts as a multi-valued entry: get gives its first element, and add
        // appends to it.
        map.put("s", array);
        assertEquals("x", map.get("s"));
        map.add("s", "z");
        assertArrayEquals(new String[]{"x", "y", "z"}, map.getValues("s"));
    }

    @Test
    public void parameterMapFiltersSelectsPrefixAndCommonKeys() {
        ParameterMapFilters filters = new ParameterMapFilters();
        filters.put("p.x", "1");
        filters.put("q.y", "2");
        filters.put("size", new String[]{"3", "4"});
        // getFilters("p") keeps keys under "p." with the prefix removed, plus keys without a dot.
        // So q.y is dropped and size stays, and getValue gives the first array element.
        ParameterMapFilters part = filters.getFilters("p");
        assertEquals(2, part.size());
        assertEquals("1", part.getValue("x"));
        assertEquals("3", part.getValue("size"));
        assertNull(part.getValue("q.y"));
    }

    @Test
    public void emptyQueryCountsNothing() {
        // The empty query sets the result to null even when the page came with a list.
        Page page = new Page(1, 10, -1, 10, new ArrayList());
        PageQuery.EMPTY_QUERY.query(page, null, null);
        assertEquals(0, PageQuery.EMPTY_QUERY.count(null));
        assertNull(page.getResult());
    }
}
