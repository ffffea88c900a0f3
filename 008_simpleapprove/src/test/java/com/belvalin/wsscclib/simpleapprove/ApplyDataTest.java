/*
 * Round-trips a sample bean through ApplyDataUtils against the test database. A main bean with a
 * string, a date, a string array and a list of detail beans is saved under a fixed lsh, and its
 * date column is checked in raw form. The bean read back is then compared field by field. A second
 * save with one detail removed checks that detail rows are replaced, and reading an unused lsh
 * checks that it gives null.
 */
package com.belvalin.wsscclib.simpleapprove;

import static org.junit.Assert.*;

import com.belvalin.wsscclib.simpleapprove.data.ApplyDataUtils;
import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnType;
import com.belvalin.wsscclib.simpleapprove.data.mapping.annotation.ColumnMap;
import com.belvalin.wsscclib.simpleapprove.data.mapping.annotation.DetailMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.lang.time.DateUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Apply data stored as indexed columns with detail rows, and read back into the bean. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:simpleapprove-test.xml")
public class ApplyDataTest {

    /**
     * The key is fixed, so the test deletes its own rows first and can be run again.
     */
    private static final long LSH = 900000001L;

    @Autowired
    private DataSource dataSource;

    /**
     * Detail element type mapped by column number: the name in column 1 and the quantity as a
     * NUMBER column 2.
     */
    public static class Item {
        @ColumnMap(index = 1)
        private String name;
        @ColumnMap(index = 2, type = ColumnType.NUMBER)
        private int qty;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }
    }

    /**
     * Main bean: born uses the yyyy-MM-dd format, kinds the default comma separator, and items the
     * ITEM detail group.
     */
    public static class Apply {
        @ColumnMap(index = 1)
        private String name;
        @ColumnMap(index = 2, type = ColumnType.DATE, format = "yyyy-MM-dd")
        private Date born;
        @ColumnMap(index = 3, type = ColumnType.COMPOSE)
        private String[] kinds;
        /**
         * Starts as an empty list, so the test can add items without calling setItems.
         */
        @DetailMap(mapKey = "ITEM", type = Item.class)
        private List<Item> items = new ArrayList<Item>();

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Date getBorn() {
            return born;
        }

        public void setBorn(Date born) {
            this.born = born;
        }

        public String[] getKinds() {
            return kinds;
        }

        public void setKinds(String[] kinds) {
            this.kinds = kinds;
        }

        public List<Item> getItems() {
            return items;
        }

        public void setItems(List<Item> items) {
            this.items = items;
        }
    }

    private static Item item(String name, int qty) {
        Item item = new Item();
        item.setName(name);
        item.setQty(qty);
        return item;
    }

    @Test
    public void saveAndReadBack() throws Exception {
        JdbcTemplate jdbc = new JdbcTemplate(dataSource);
        // Detail rows are deleted before the main row, which clears both tables for this lsh.
        jdbc.update("delete from adt_apply_detail where lsh = ?", LSH);
        jdbc.update("delete from adt_apply_data where lsh = ?", LSH);

        Apply apply = new Apply();
        apply.setName("Alice");
        // The date has no time part, so the yyyy-MM-dd column format loses nothing and the date
        // read back equals the original.
        apply.setBorn(DateUtils.parseDate("1990-05-01", new String[]{"yyyy-MM-dd"}));
        apply.setKinds(new String[]{"A", "B"});
        apply.getItems().add(item("pen", 2));
        apply.getItems().add(item("ink", 3));
        ApplyDataUtils.saveApplyInfo(LSH, apply);
        // The raw data2 value shows that the column's own format was used: 1990-05-01, not the
        // longer default yyyy-MM-dd HH:mm:ss form.
        assertEquals("1990-05-01", jdbc.queryForObject("select data2 from adt_apply_data where lsh = ?", String.class, LSH));

        Apply read = ApplyDataUtils.getApplyData(LSH, Apply.class);
        assertEquals("Alice", read.getName());
        assertEquals(apply.getBorn(), read.getBorn());
        assertEquals(Arrays.asList("A", "B"), Arrays.asList(read.getKinds()));
        assertEquals(2, read.getItems().size());
        // Index 1 checks that detail order is kept, since ink was added second.
        assertEquals("ink", read.getItems().get(1).getName());
        assertEquals(3, read.getItems().get(1).getQty());

        // saving again replaces the detail rows
        apply.getItems().remove(0);
        ApplyDataUtils.saveApplyInfo(LSH, apply);
        read = ApplyDataUtils.getApplyData(LSH, Apply.class);
        assertEquals(1, read.getItems().size());
        assertEquals("ink", read.getItems().get(0).getName());
        // An lsh with no rows reads back as null, not as an empty bean.
        assertNull(ApplyDataUtils.getApplyData(LSH + 1, Apply.class));
    }
}
