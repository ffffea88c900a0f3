/*
 * Checks that adding a String array at index 1 inserts its elements there in their order, for a
 * StringArray and for a StringSet, which also leaves out an element it already holds.
 */
package com.belvalin.wsscclib.simplereport.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class StringArrayTest {

    @Test
    public void insertedArrayKeepsItsOrder() {
        StringArray array = new StringArray();
        array.add(new String[] {"a", "d"});
        array.add(1, new String[] {"b", "c"});
        assertEquals(Arrays.asList("a", "b", "c", "d"), array);

        StringSet set = new StringSet();
        set.add(new String[] {"a", "d"});
        // The "a" here is already in the set, so only b and c are inserted, giving a, b, c, d.
        set.add(1, new String[] {"b", "a", "c"});
        assertEquals(Arrays.asList("a", "b", "c", "d"), set);
    }
}
