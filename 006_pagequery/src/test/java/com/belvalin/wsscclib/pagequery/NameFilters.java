/*
 * Filters bean with a single name property, which ParameterMap.populate fills in the utility
 * tests.
 */
package com.belvalin.wsscclib.pagequery;

/** Bean filters of the tests. */
public class NameFilters implements Filters {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
