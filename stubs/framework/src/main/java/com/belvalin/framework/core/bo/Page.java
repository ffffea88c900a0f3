// Stand-in for the maker's library com.belvalin.framework (core.bo): one page of query results.
package com.belvalin.framework.core.bo;

import java.io.Serializable;
import java.util.List;

public class Page implements Serializable {

    private static final long serialVersionUID = 1L;

    private int start;

    private int pageSize;

    private int totalSize = -1;

    private int currentPageSize;

    private List result;

    public Page() {
    }

    /**
     * @param start 1-based number of the first record
     * @param totalSize total number of records, below 0 when not counted yet
     */
    public Page(int start, int pageSize, int totalSize, int currentPageSize, List result) {
        this.start = start;
        this.pageSize = pageSize;
        this.totalSize = totalSize;
        this.currentPageSize = currentPageSize;
        this.result = result;
    }

    public int getStart() {
        return start;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getCurrentPageSize() {
        return currentPageSize;
    }

    public void setCurrentPageSize(int currentPageSize) {
        this.currentPageSize = currentPageSize;
    }

    public List getResult() {
        return result;
    }

    public void setResult(List result) {
        this.result = result;
    }

    public int getCurrentPageNo() {
        if (start <= 1 || pageSize <= 0) {
            return 1;
        }
        return (start - 1) / pageSize + 1;
    }
}
