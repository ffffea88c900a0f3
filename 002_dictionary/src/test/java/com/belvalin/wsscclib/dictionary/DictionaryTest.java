/*
 * Exercises the multimodel and singlemodel dictionary services against the context in
 * dictionary-test.xml. Spring's test runner wraps each test in a transaction that it rolls back,
 * so @Before can save the same fixed ids every time: five regions, one of them invalid, and two
 * code types holding four items. Region carries status, order and an area filter, and is queried
 * through regionService, filterableService and RegionDao. Item belongs to a code type and is
 * queried through itemService. codes() turns each result into a comma list, so the assertions
 * check membership and order together.
 */
package com.belvalin.wsscclib.dictionary;

import static org.junit.Assert.*;

import com.belvalin.wsscclib.dictionary.impl.multimodel.bo.TemplateCodeInfo;
import com.belvalin.wsscclib.dictionary.impl.multimodel.dao.impl.FilterableCodeInfoDaoImpl;
import com.belvalin.wsscclib.dictionary.impl.multimodel.service.FilterableDictionaryService;
import com.belvalin.wsscclib.dictionary.impl.multimodel.service.SimpleDictionaryService;
import com.belvalin.wsscclib.dictionary.impl.multimodel.service.impl.SimpleDictionaryServiceImpl;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeType;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.dao.TemplateCodeInfoSearchDTO;
import com.belvalin.wsscclib.dictionary.impl.singlemodel.dao.impl.TemplateCodeInfoDaoImpl;
import com.belvalin.wsscclib.dictionary.spec.CodeName;
import com.belvalin.wsscclib.dictionary.spec.Filterable;
import com.belvalin.wsscclib.dictionary.spec.Orderable;
import com.belvalin.wsscclib.dictionary.spec.Statusable;
import com.belvalin.wsscclib.dictionary.spec.dao.CodeNameDAO.MatchMode;
import com.belvalin.wsscclib.dictionary.spec.dao.dto.SimpleCodeInfoSearchDTO;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:dictionary-test.xml")
@Transactional
public class DictionaryTest {

    /** Multimodel entry with status, order and a filter (its area). */
    public static class Region extends TemplateCodeInfo<Region, String, Object> implements Statusable, Orderable, Filterable<Object> {
        /**
         * Status flag; the test expects regionService to leave out CN99, the one region saved as
         * false.
         */
        private boolean valid;
        /**
         * Expected lists run by ascending order, and ties such as US and CN99 (both 0) come out in
         * code order.
         */
        private long order;
        private Object filter;
        public boolean isValid() { return valid; }
        public void setValid(boolean valid) { this.valid = valid; }
        public long getOrder() { return order; }
        public void setOrder(long order) { this.order = order; }
        public Object getFilter() { return filter; }
        public void setFilter(Object filter) { this.filter = filter; }
    }

    /**
     * Restricts the search to rows whose filter property equals the given area; for example, "AS"
     * keeps CN and its children but not US.
     */
    public static class RegionDao extends FilterableCodeInfoDaoImpl<Region, String, Object> {
        protected void filter(Criteria criteria, Object filter) {
            criteria.add(Restrictions.eq("filter", filter));
        }
    }

    /** Singlemodel entry, without status or order. */
    public static class Item extends com.belvalin.wsscclib.dictionary.impl.singlemodel.bo.TemplateCodeInfo<Item, String, Object, TemplateCodeType> {
    }

    /**
     * Adds nothing; the item and code type types come from the generic arguments.
     */
    public static class ItemDao extends TemplateCodeInfoDaoImpl<Item, String, Object, TemplateCodeType> {
    }

    @Autowired @Qualifier("regionService")
    private SimpleDictionaryService<Region, String> regionService;
    @Autowired @Qualifier("filterableRegionService")
    private FilterableDictionaryService<Region, String, Object> filterableService;
    @Autowired
    private com.belvalin.wsscclib.dictionary.impl.singlemodel.service.impl.SimpleDictionaryServiceImpl<Item, String, TemplateCodeType> itemService;
    @Autowired
    private RegionDao regionDao;

    private Region cn;
    private TemplateCodeType color, size;
    private Item r, sizeR;

    /**
     * The name is set to the code, so name searches run over codes: suffix "1" matches CN31 and
     * CN11.
     */
    private Region region(long id, String code, long order, Region parent, boolean valid, String area) {
        Region region = new Region();
        region.setId(id); region.setCode(code); region.setName(code); region.setOrder(order);
        region.setParent(parent); region.setValid(valid); region.setFilter(area);
        regionService.saveCodeInfo(region);
        return region;
    }

    private TemplateCodeType type(long id, String code, String name) {
        TemplateCodeType type = new TemplateCodeType();
        type.setId(id); type.setCode(code); type.setName(name);
        itemService.saveCodeType(type);
        return type;
    }

    /**
     * The name equals the code here too; R exists in both COLOR and SIZE, so a code alone is
     * ambiguous and the tests pass the type as well.
     */
    private Item item(long id, String code, TemplateCodeType type, Item parent) {
        Item item = new Item();
        item.setId(id); item.setCode(code); item.setName(code); item.setCatalog(type); item.setParent(parent);
        itemService.saveCodeInfo(item);
        return item;
    }

    /**
     * Joins codes with commas in list order; an empty list gives "".
     */
    private static String codes(List<? extends CodeName> list) {
        StringBuilder codes = new StringBuilder();
        for (CodeName codeName : list) {
            codes.append(codes.length() > 0 ? "," : "").append(codeName.getCode());
        }
        return codes.toString();
    }

    @Before
    public void saveEntries() {
        cn = region(1, "CN", 1, null, true, "AS");
        region(2, "US", 0, null, true, "AM");
        region(3, "CN11", 2, cn, true, "AS");
        region(4, "CN31", 1, cn, true, "AS");
        // CN99 is the only invalid entry and has order 0.
        region(5, "CN99", 0, cn, false, "AS");
        color = type(1, "COLOR", "Color");
        size = type(2, "SIZE", "Size");
        r = item(1, "R", color, null);
        item(2, "DR", color, r);
        item(3, "S", size, null);
        sizeR = item(4, "R", size, null);
    }

    @Test
    public void looksUpOneEntry() {
        assertEquals("CN11", regionService.getCodeInfoById(3).getCode());
        assertEquals("CN", regionService.getCodeInfoByCode("CN").getCode());
        // CN99 exists but is invalid, so the default service is expected to return null.
        assertNull(regionService.getCodeInfoByCode("CN99"));
        assertEquals("US", filterableService.getCodeInfoByCodeAndFilter("US", "AM").getCode());
        // US is stored with area AM, so asking for it under AS gives null.
        assertNull(filterableService.getCodeInfoByCodeAndFilter("US", "AS"));
        assertEquals("DR", itemService.getCodeInfoById(2).getCode());
        assertSame(sizeR, itemService.getCodeInfoByTypeAndCode("SIZE", "R"));
        assertSame(r, itemService.getCodeInfoByTypeAndCode(color, "R"));
        // An unknown type code yields null rather than an exception.
        assertNull(itemService.getCodeInfoByTypeAndCode("NOPE", "R"));
    }

    @Test
    public void listsAndFiltersEntries() {
        assertEquals("US,CN,CN31,CN11", codes(regionService.listAllCodeInfos()));
        SimpleDictionaryServiceImpl<Region, String> anyStatus = new SimpleDictionaryServiceImpl<Region, String>();
        anyStatus.setCodeInfoDao(regionDao);
        // With no status restriction CN99 is listed too, and it comes first: it ties US at order 0
        // and sorts before it by code.
        anyStatus.setStatus(null);
        assertEquals("CN99,US,CN,CN31,CN11", codes(anyStatus.listAllCodeInfos()));
        assertEquals("CN", codes(regionService.listCodeInfosByCode("CN")));
        // Prefix CN matches CN, CN31 and CN11; CN99 is still left out as invalid.
        assertEquals("CN,CN31,CN11", codes(regionService.listCodeInfosByCodeLike("CN", MatchMode.PREFIX)));
        assertEquals("CN31,CN11", codes(regionService.listCodeInfosByNameLike("1", MatchMode.SUFFIX)));
        assertEquals("US", codes(filterableService.listCodeInfoByFilter("AM")));
        // Only CN31 in area AS contains a 3.
        assertEquals("CN31", codes(filterableService.listCodeInfosByCodeLikeAndFilter("3", MatchMode.ANYWHERE, "AS")));
        // Both COLOR items; SIZE's R and S are excluded.
        assertEquals("DR,R", codes(itemService.getAllCodes(color)));
        assertEquals("", codes(itemService.getAllCodes("NOPE")));
        assertEquals("R", codes(itemService.findCodeInfosByTypeAndCodeLike(size, "R", MatchMode.EXACT)));
    }

    @Test
    public void searchesByCriteria() {
        SimpleCodeInfoSearchDTO<Region, String, Object> search = new SimpleCodeInfoSearchDTO<Region, String, Object>();
        search.setCode("CN");
        search.setCodeMatchMode(MatchMode.PREFIX);
        search.setParent(cn);
        // Prefix CN under parent cn leaves only the valid children; CN itself has no parent.
        assertEquals("CN31,CN11", codes(regionService.search(search)));
        // With the match mode cleared, the code is expected to match exactly, so only CN remains.
        search.setCodeMatchMode(null);
        search.setParent(null);
        assertEquals("CN", codes(regionService.search(search)));
        search.setCode(null);
        search.setFilter("AM");
        assertEquals("US", codes(filterableService.search(search)));
        TemplateCodeInfoSearchDTO<Item, String, Object, TemplateCodeType> itemSearch = new TemplateCodeInfoSearchDTO<Item, String, Object, TemplateCodeType>();
        itemSearch.setName("R");
        itemSearch.setNameMatchMode(MatchMode.SUFFIX);
        itemSearch.setCatalog(color);
        // Names ending in R within COLOR: DR and R.
        assertEquals("DR,R", codes(itemService.search(itemSearch)));
    }

    @Test
    public void walksTheTree() {
        // Top codes are entries without a parent: DR hangs under R, so COLOR lists only R, while
        // both SIZE entries are top level.
        assertEquals("R", codes(itemService.getTopCodes(color)));
        assertEquals("R,S", codes(itemService.getTopCodes(size)));
        assertEquals("DR", codes(itemService.getChildCodes(r)));
        assertEquals("DR", codes(itemService.getChildCodes(color, r)));
        assertEquals("DR", codes(itemService.getChildCodes("COLOR", "R")));
        // An unknown type code gives an empty list.
        assertEquals("", codes(itemService.getChildCodes("NOPE", "R")));
        // Boolean.TRUE is expected to leave out the invalid child CN99.
        assertEquals("CN31,CN11", codes(regionDao.findChildCodes(cn, Boolean.TRUE)));
    }

    @Test
    public void managesCodeTypes() {
        assertEquals(2, itemService.getAllCodeTypes().size());
        assertSame(size, itemService.getCodeTypeByCode("SIZE"));
        assertSame(color, itemService.getCodeTypeById(1));
        // Of the names Color and Size, only Size contains "ize".
        assertEquals("SIZE", codes(itemService.findCodeTypesByNameLike("ize", MatchMode.ANYWHERE)));
    }
}
