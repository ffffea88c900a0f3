// Stand-in for the table library org.ecside (table.limit): the sorted property of a table request.
package org.ecside.table.limit;

public class Sort {

    private final String property;

    private final String sortOrder;

    public Sort(String property, String sortOrder) {
        this.property = property;
        this.sortOrder = sortOrder;
    }

    public boolean isSorted() {
        return sortOrder != null;
    }

    public String getProperty() {
        return property;
    }

    /** "asc" or "desc"; null when unsorted. */
    public String getSortOrder() {
        return sortOrder;
    }
}
