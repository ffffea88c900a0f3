// Stand-in for the maker's library com.belvalin.framework (core.bo): an ordered list of sort properties.
package com.belvalin.framework.core.bo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Sorts implements Iterable<Sorts.Sort>, Serializable {

    private static final long serialVersionUID = 1L;

    private final List<Sort> sorts = new ArrayList<Sort>();

    public Sorts() {
    }

    /** Adds a property; a property already named keeps its first direction. */
    public Sorts add(String property, boolean asc) {
        for (Sort sort : sorts) {
            if (sort.getName().equals(property)) {
                return this;
            }
        }
        sorts.add(new Sort(property, asc));
        return this;
    }

    /** Ascending unless the order names another direction than "asc" or "true". */
    public static Sorts create(String property, String order) {
        boolean asc = order == null || "asc|true".contains(order.toLowerCase());
        return new Sorts().add(property, asc);
    }

    public Iterator<Sort> iterator() {
        return sorts.iterator();
    }

    public static class Sort implements Serializable {

        private static final long serialVersionUID = 1L;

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
}
