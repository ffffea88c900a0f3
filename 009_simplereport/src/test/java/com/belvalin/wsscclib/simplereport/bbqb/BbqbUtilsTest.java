/*
 * Checks period codes such as "Y2020Q2": a type code, that type's digits, then a further type code
 * and instance. Three period types are registered once, before any test, and the static name and
 * date lookups then read that registration. Names are built from the type names and instance names
 * set up here. Start and end dates are checked for quarters, half years and whole years.
 */
package com.belvalin.wsscclib.simplereport.bbqb;

import static org.junit.Assert.assertEquals;

import com.belvalin.wsscclib.dictionary.spec.CodeName;
import com.belvalin.wsscclib.dictionary.spec.impl.BaseCodeName;
import com.belvalin.wsscclib.simplereport.bbqb.impl.BbqbQuarterImpl;
import com.belvalin.wsscclib.simplereport.bbqb.impl.BbqbSemiYearImpl;
import com.belvalin.wsscclib.simplereport.bbqb.impl.BbqbYearImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class BbqbUtilsTest {

    /**
     * Fills one period type with its code letter, its name, the number of digits its part of a
     * period code takes, and one instance per given code named "第" + code + the type name, which
     * is where the expected period names below come from.
     */
    private static AbstractBbqb bbqb(AbstractBbqbImpl impl, String code, String name, int length, String... instances) {
        impl.setTypeCode(code);
        impl.setTypeName(name);
        impl.setCodeLength(length);
        List<CodeName> list = new ArrayList<CodeName>();
        for (String instance : instances) {
            BaseCodeName codeName = new BaseCodeName();
            codeName.setCode(instance);
            codeName.setName("第" + instance + name);
            list.add(codeName);
        }
        impl.setInstances(list);
        return impl;
    }

    @BeforeClass
    public static void register() {
        // setBbqbList is called on a throwaway instance, yet the tests call only static methods,
        // so the registration has to reach shared state before any test runs; @BeforeClass makes
        // sure it does.
        new BbqbUtils().setBbqbList(Arrays.asList(bbqb(new BbqbYearImpl(), "Y", "年", 4),
                bbqb(new BbqbQuarterImpl(), "Q", "季", 1, "1", "2", "3", "4"),
                bbqb(new BbqbSemiYearImpl(), "B", "半年", 1, "1", "2")));
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
    }

    @Test
    public void periodNamesAndDates() {
        assertEquals("2020年第2季", BbqbUtils.getBbqhName("Y2020Q2"));
        assertEquals("2020年", BbqbUtils.getBbqhName("Y2020"));
        // Q5 has no registered instance, so the name falls back to the bare code plus the type
        // name, without the "第" prefix.
        assertEquals("2020年5季", BbqbUtils.getBbqhName("Y2020Q5"));
        assertEquals("季报", BbqbUtils.getBbqbName("Q"));

        // An end date is the first moment of the following period, so a period runs from its start
        // up to, but not including, its end: Q2 of 2020 is 2020-04-01 to 2020-07-01.
        assertEquals("2020-04-01 00:00", day(BbqbUtils.getStartDate(null, "Y2020Q2")));
        assertEquals("2020-07-01 00:00", day(BbqbUtils.getEndDate(null, "Y2020Q2")));
        assertEquals("2020-10-01 00:00", day(BbqbUtils.getStartDate(null, "Y2020Q4")));
        // The end of the last quarter rolls over into the next year.
        assertEquals("2021-01-01 00:00", day(BbqbUtils.getEndDate(null, "Y2020Q4")));
        // B2 is the second half of the year, 2019-07-01 up to 2020-01-01.
        assertEquals("2019-07-01 00:00", day(BbqbUtils.getStartDate(null, "Y2019B2")));
        assertEquals("2020-01-01 00:00", day(BbqbUtils.getEndDate(null, "Y2019B2")));
        assertEquals("2020-01-01 00:00", day(BbqbUtils.getStartDate(null, "Y2020")));
        assertEquals("2021-01-01 00:00", day(BbqbUtils.getEndDate(null, "Y2020")));
    }
}
