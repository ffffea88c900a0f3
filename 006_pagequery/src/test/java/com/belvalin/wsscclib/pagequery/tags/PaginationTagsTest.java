/*
 * Drives the pagination tags through the JSP tag lifecycle on spring-test mocks and checks the
 * rows they publish and the HTML they write. Each top-level tag reads its page from a request
 * parameter named after its tid and stores that page's rows under the request attribute set by
 * setOutput. Banner, show, event and parameter tags run with that tag as parent, between its
 * doStartTag and doEndTag. One request lives for a whole test, while newResponse swaps the
 * response and page context so a later read sees only new output.
 */
package com.belvalin.wsscclib.pagequery.tags;

import static org.junit.Assert.*;

import com.belvalin.wsscclib.pagequery.NameFilters;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.belvalin.wsscclib.pagequery.impl.collection.CollectionPageQueryImpl;
import com.belvalin.wsscclib.pagequery.impl.collection.CollectionProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/** The tags driven as a JSP container drives them, on spring-test mocks. */
public class PaginationTagsTest {

    /** In-memory query over names A1..A25, B1..B20, filtered by name prefix, reversed by a descending sort. */
    public static class NameQuery extends CollectionPageQueryImpl<NameFilters> {
        /**
         * Rebuilds the 45 names on every call: i=1..25 gives A1..A25 and i=26..45 gives B1..B20. A
         * null name filter keeps all 45, and filter A keeps A1..A25 in that order. Only the first
         * sort is checked; a descending one reverses the whole filtered list, which is returned
         * unpaged.
         */
        public NameQuery() {
            setCollectionProvider(new CollectionProvider<NameFilters>() {
                public List<?> query(NameFilters filters, Sorts sorts) {
                    List<String> names = new ArrayList<String>();
                    for (int i = 1; i <= 45; i++) {
                        String name = i <= 25 ? "A" + i : "B" + (i - 25);
                        if (filters.getName() == null || name.startsWith(filters.getName())) {
                            names.add(name);
                        }
                    }
                    if (sorts.hasSort() && !sorts.iterator().next().isAsc()) {
                        Collections.reverse(names);
                    }
                    return names;
                }
            });
        }
    }

    /**
     * Kept across newResponse, so parameters and the rows attribute carry over between tag runs
     * within one test.
     */
    private MockHttpServletRequest request;
    private MockHttpServletResponse response;
    private MockPageContext pageContext;

    @Before
    public void setUp() {
        request = new MockHttpServletRequest();
        newResponse();
    }

    private void newResponse() {
        // UTF-8 is set so getContentAsString reads the Chinese banner text back intact; the page
        // context is rebuilt because it writes to the response it was created with.
        response = new MockHttpServletResponse();
        response.setCharacterEncoding("UTF-8");
        pageContext = new MockPageContext(new MockServletContext(), request, response);
    }

    private String output() throws Exception {
        // The page writer buffers, so it is flushed first or the latest tag output could be
        // missing.
        pageContext.getOut().flush();
        return response.getContentAsString();
    }

    private <T extends Tag> T nest(T tag, Tag parent) {
        // Sets what a container sets before doStartTag; parent is null for a top-level tag and the
        // owning pagination tag for nested ones.
        tag.setPageContext(pageContext);
        tag.setParent(parent);
        return tag;
    }

    /** Runs a nested body tag with the given body. */
    private void body(BodyTagSupport tag, Tag parent, String body) throws Exception {
        nest(tag, parent).doStartTag();
        // The body text arrives after doStartTag and before doEndTag, the order a container uses
        // for buffered bodies.
        tag.setBodyContent(new MockBodyContent(body, response));
        tag.doEndTag();
    }

    private CollectionPaginationTag collectionTag(String page) {
        // Builds a top-level tag over 1..45 with no page size set, reading page_t1 and publishing
        // to rows; doStartTag is left to the caller.
        CollectionPaginationTag tag = nest(new CollectionPaginationTag(), null);
        tag.setTid("t1");
        tag.setOutput("rows");
        List<Integer> items = new ArrayList<Integer>();
        for (int i = 1; i <= 45; i++) {
            items.add(i);
        }
        tag.setDataSource(items);
        request.setParameter("page_t1", page);
        return tag;
    }

    @Test
    public void collectionTagPublishesPageAndBanner() throws Exception {
        CollectionPaginationTag tag = collectionTag("2");
        assertEquals(BodyTag.EVAL_BODY_BUFFERED, tag.doStartTag());
        // With no page size set, page 2 is expected to hold the 20 items from 21, so 45 items make
        // 3 pages.
        assertEquals(21, ((List) request.getAttribute("rows")).get(0));
        assertEquals(20, ((List) request.getAttribute("rows")).size());
        // The assertions expect {tr} to become the total 45 and the customized tag's {cp}/{tp} to
        // become 2/3.
        body(new PageBannerTag() {{ setBannerType("banner.record.count"); }}, tag, " total {tr} ");
        body(new PaginationShowTag(), tag, "[{0}|{2}]");
        body(new PaginationShowTag() {{ setCustomize(true); }}, tag, "<{cp}/{tp}>");
        tag.doEndTag();
        String html = output();
        assertTrue(html, html.contains("[total 45|共2/3页]"));
        assertTrue(html, html.contains("<2/3>"));
        assertTrue(html, html.contains("共45条记录&nbsp;当前21到40条&nbsp共2/3页&nbsp;每页20条"));
        assertTrue(html, html.contains("<form name=\"pageformt1\">"));
        assertTrue(html, html.contains("<a href='javascript:submitpageformt1(3)'>下页</a>"));

        // Page 9 is past the last page and is expected to yield the last page, 41..45; a
        // non-numeric page falls back to page 1.
        collectionTag("9").doStartTag();
        assertEquals(41, ((List) request.getAttribute("rows")).get(0));
        assertEquals(5, ((List) request.getAttribute("rows")).size());
        collectionTag("x").doStartTag();
        assertEquals(1, ((List) request.getAttribute("rows")).get(0));
    }

    /** Runs a DB tag with onEmpty and onMaxResult events; returns what they write. */
    private String dbTag(String name, boolean doQuery, int maxresult) throws Exception {
        // A new response per run makes the returned text only this run's event output.
        newResponse();
        DBPaginationTag tag = nest(new DBPaginationTag(), null);
        tag.setTid("t2");
        tag.setOutput("rows");
        tag.setPagesize(10);
        tag.setQuery(new NameQuery());
        tag.setDoQuery(doQuery);
        tag.setMaxresult(maxresult);
        request.setParameter("name", name);
        tag.doStartTag();
        body(new PaginationEventTag() {{ setName("onEmpty"); }}, tag, "EMPTY");
        body(new PaginationEventTag() {{ setName("onMaxResult"); }}, tag, "TOO MANY");
        return output().trim();
    }

    @Test
    public void dbTagQueriesWithRequestFiltersAndFiresEvents() throws Exception {
        request.setParameter("page_t2", "2");
        // Filter A keeps 25 names, so page_t2=2 at size 10 starts at A11 and no event fires.
        assertEquals("", dbTag("A", true, 0));
        assertEquals("A11", ((List) request.getAttribute("rows")).get(0));
        assertEquals(10, ((List) request.getAttribute("rows")).size());

        // Filter Z matches nothing: onEmpty writes its body when the query runs, and nothing is
        // written with doQuery false.
        assertEquals("EMPTY", dbTag("Z", true, 0));
        assertTrue(((List) request.getAttribute("rows")).isEmpty());

        assertEquals("", dbTag("Z", false, 0));

        // 25 matches exceed maxresult 20, so onMaxResult writes its body and the published rows
        // are empty; a maxresult of 0 in the other runs fires no such event.
        assertEquals("TOO MANY", dbTag("A", true, 20));
        assertTrue(((List) request.getAttribute("rows")).isEmpty());

        // a pooled handler that queried before, now lazy: an empty page of its own size, no earlier totals
        DBPaginationTag pooled = nest(new DBPaginationTag(), null);
        pooled.setTid("t3");
        pooled.setOutput("rows");
        pooled.setPagesize(10);
        pooled.setQuery(new NameQuery());
        // One full cycle with a query, then the same instance reused with doQuery false; its
        // banner must show zero totals and its own page size 10, not the first cycle's counts.
        pooled.doStartTag();
        pooled.doEndTag();
        pooled.setDoQuery(false);
        pooled.doStartTag();
        assertTrue(pooled.getHtmlOfPagingBanner(), pooled.getHtmlOfPagingBanner().startsWith("共0条记录&nbsp;当前0到0条&nbsp共0/0页&nbsp;每页10条"));
    }

    @Test
    public void ecTagPagesAndSortsByTheTableRequest() throws Exception {
        ECPaginationTag tag = nest(new ECPaginationTag(), null);
        tag.setTid("ec");
        tag.setOutput("rows");
        tag.setPagesize(10);
        tag.setQuery(new NameQuery());
        // Filter A with ec_s_name=desc reverses A1..A25 to A25..A1, and ec_p=2 at size 10 takes
        // positions 11..20, A15 down to A6.
        request.setParameter("name", "A");
        request.setParameter("ec_p", "2");
        request.setParameter("ec_s_name", "desc");
        tag.doStartTag();
        List rows = (List) request.getAttribute("rows");
        assertEquals("A15", rows.get(0));
        assertEquals("A6", rows.get(9));
    }

    /**
     * Mimics the container around the copy tag's body: each pass runs every nested spec (+
     * includes, - excludes, then name and value), repeating while doAfterBody returns
     * EVAL_BODY_AGAIN.
     */
    private String copy(ParameterMap excludes, String[]... nested) throws Exception {
        CopyParameterTag copy = nest(new CopyParameterTag(), null);
        copy.setExcludeParams(excludes);
        int result = copy.doStartTag();
        assertEquals(Tag.EVAL_BODY_INCLUDE, result);
        if (nested.length > 0) do { // an empty element: the container runs no body and calls no doAfterBody
            for (String[] param : nested) {
                ParameterTag tag = nest(param[0].equals("+") ? new IncludeParameterTag() : new ExcludeParameterTag(), copy);
                tag.setName(param[1]);
                tag.setValue(param[2]);
                tag.doStartTag();
            }
        } while (copy.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        copy.doEndTag();
        return output();
    }

    @Test
    public void copyParameterWritesRequestMinusExcludesPlusIncludes() throws Exception {
        request.addParameter("a", new String[]{"1", "2"});
        request.addParameter("secret", "s");
        ParameterMap excludes = new ParameterMap();
        excludes.put("secret", "");
        // a=1,2 minus the excluded a=1 leaves a=2, the excludes map drops secret, and b is added
        // with its value HTML-escaped.
        String html = copy(excludes, new String[]{"-", "a", "1"}, new String[]{"+", "b", "<3>"});
        assertTrue(html, html.contains("<input type=\"hidden\" name=\"a\" value=\"2\"/>"));
        assertTrue(html, html.contains("<input type=\"hidden\" name=\"b\" value=\"&lt;3&gt;\"/>"));
        assertFalse(html, html.contains("secret"));
        assertFalse(html, html.contains("value=\"1\""));
    }

    @Test
    public void copyParameterRunsIncludesWithoutRequestParameters() throws Exception {
        assertEquals("<input type=\"hidden\" name=\"b\" value=\"1\"/>", copy(null, new String[]{"+", "b", "1"}).trim());
    }

    @Test
    public void copyParameterWithoutBodyWritesTheRequest() throws Exception {
        request.addParameter("keep", new String[]{"k1", "k2"});
        String html = copy(null);
        assertTrue(html, html.contains("<input type=\"hidden\" name=\"keep\" value=\"k1\"/>"));
        assertTrue(html, html.contains("<input type=\"hidden\" name=\"keep\" value=\"k2\"/>"));
    }
}
