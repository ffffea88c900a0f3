// Stand-in for the table library org.ecside (table.limit): the rows and sort order a table request asks for.
package org.ecside.table.limit;

public interface Limit {

    Sort getSort();

    /** Fixes the page and the row range once the total number of rows is known. */
    void setRowAttributes(int totalRows, int defaultRowsDisplayed);

    /** 0-based index of the first row of the page. */
    int getRowStart();
}
