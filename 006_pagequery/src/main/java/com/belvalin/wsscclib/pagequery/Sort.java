/*
 * Immutable pair of a property name and a direction, where asc true means ascending order.
 */
package com.belvalin.wsscclib.pagequery;

/**
 * 排序属性和方向
 */
public class Sort {

    private final String name;

    private final boolean asc;

    public Sort(String name, boolean asc) {
        this.name = name;
        this.asc = asc;
    }

    public String getName() {
        return name;
    }

    public boolean isAsc() {
        return asc;
    }
}
