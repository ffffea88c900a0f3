// Stand-in for the table library org.ecside (table.limit): a Limit handing on to extremecomponents' TableLimit.
package org.ecside.table.limit;

import org.extremecomponents.table.limit.TableLimit;

public class ExtremeTableLimit implements Limit {

    private final TableLimit limit;

    public ExtremeTableLimit(TableLimit limit) {
        this.limit = limit;
    }

    public Sort getSort() {
        org.extremecomponents.table.limit.Sort sort = limit.getSort();
        return sort == null ? new Sort(null, null) : new Sort(sort.getProperty(), sort.getSortOrder());
    }

    public void setRowAttributes(int totalRows, int defaultRowsDisplayed) {
        limit.setRowAttributes(totalRows, defaultRowsDisplayed);
    }

    public int getRowStart() {
        return limit.getRowStart();
    }
}
