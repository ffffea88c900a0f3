/*
 * Exercises the matrix helpers as one chain, each step fed by the one before: flat cells are cut
 * into rows, parsed to Doubles, formatted back with one pattern per column and joined into
 * delimited text. Extra data is joined as name=value pairs in map order.
 */
package com.belvalin.wsscclib.simplereport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class MatrixDataUtilsTest {

    @Test
    public void conversions() {
        // Seven cells at width three give two full rows; the trailing "7" is left out rather than
        // padded into a third row.
        String[][] cells = MatrixDataUtils.createMatrixData(new String[] {"1", "2.5", "", "4", "5", "6", "7"}, 3);
        assertArrayEquals(new String[][] {{"1", "2.5", ""}, {"4", "5", "6"}}, cells);
        Double[][] values = MatrixDataUtils.convertMatrixData(cells);
        assertArrayEquals(new Double[][] {{1d, 2.5d, null}, {4d, 5d, 6d}}, values);
        assertArrayEquals(new String[][] {{"1.00", "2.50", ""}, {"4.00", "5.00", "6.00"}},
                MatrixDataUtils.convertMatrixData(values, new String[] {"0.00", "0.00", "0.00"}));
        assertArrayEquals(new double[] {1, 2.5, 0}, MatrixDataUtils.toPrimitive(MatrixDataUtils.convertMatrixData(
                new String[][] {{"1", "2.5", "0"}}))[0], 0);
        assertEquals("1,2.5,,4,5,6", MatrixDataUtils.enclosingMatrixData(cells));
        assertEquals("1;2.5;;4;5;6", MatrixDataUtils.enclosingMatrixData(cells, ";"));

        Map<String, Object> extra = new LinkedHashMap<String, Object>();
        extra.put("a", Integer.valueOf(1));
        extra.put("b", null);
        // The LinkedHashMap fixes the pair order, and the null value comes out as nothing after
        // its equals sign.
        assertEquals("a=1,b=", MatrixDataUtils.enclosingExtraData(extra));
    }
}
