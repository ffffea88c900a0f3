/*
 * Checks data-item rules that need no database and are reached only through the item definition
 * and the data type factory. It covers the regular expression a number item hands to the edit
 * form, the parsing of numeric text into values, and the filling of rows that are shorter than the
 * column list.
 */
package com.belvalin.wsscclib.simplereport.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belvalin.wsscclib.simplereport.definition.bo.BbDataItem;

import org.junit.Test;

/** A number item's pattern for the edit form, and numbers read from text. */
public class DataItemRulesTest {

    @Test
    public void numberPatternAcceptsOnlyDecimals() {
        BbDataItem item = new BbDataItem();
        item.setDatatype("N");
        // Length 7 with precision 2 leaves five integer digits and two decimals, which is why
        // "12345.67" passes and the six-digit "123456" fails.
        item.setDatalength(7);
        item.setPrecision(2);
        String literal = item.getDataRegExp();
        // the pattern as the edit form's script reads its string literal
        String regex = literal.substring(1, literal.length() - 1).replace("\\\\", "\\");
        assertTrue("12345.67".matches(regex));
        assertTrue("12".matches(regex));
        assertFalse("12a34".matches(regex));
        assertFalse("123456".matches(regex));
    }

    @Test
    public void textThatIsNoDecimalNumberClearsTheValue() {
        assertEquals(Double.valueOf(12.5), BbDataTypeFactory.newDataValue("N", "", "12.5").getDoubleValue());
        // Suffixed and hex forms count as non-decimal text, just as letters do; each one leaves
        // both the double view and the string view null rather than keeping part of a parse.
        for (String text : new String[] {"1L", "0x10", "abc"}) {
            BbDataValue value = BbDataTypeFactory.newDataValue("N", "", text);
            assertNull(value.getDoubleValue());
            assertNull(value.getStringValue());
        }
    }

    @Test
    public void cellsPastAShortRowAreEmpty() {
        BbDataType n = BbDataTypeFactory.getDataType("N");
        // Three columns but only one value: the missing cells still get value objects, empty ones,
        // so the result has one entry per type.
        BbDataValue[] values = BbDataTypeFactory.newDataValues(new BbDataType[] {n, n, n}, new String[3],
                new Object[] {"1"});
        assertEquals(Double.valueOf(1), values[0].getDoubleValue());
        assertNull(values[1].getDoubleValue());
        assertNull(values[2].getStringValue());
    }
}
