/*
 * Bundles one filter set for task definitions and one for task records into a single composite
 * filter object; both parts start non-null, but the setters accept any value, including null.
 */
package com.belvalin.wsscclib.longtask.query;

import com.belvalin.wsscclib.pagequery.impl.compose.AbstractComposeFilters;

public class LongTaskAndRecordFilters extends AbstractComposeFilters {

    private LongTaskFilters task;

    private LongTaskRecordFilters record;

    public LongTaskAndRecordFilters() {
        this.task = new LongTaskFilters();
        this.record = new LongTaskRecordFilters();
    }

    public LongTaskFilters getTask() {
        return task;
    }

    public void setTask(LongTaskFilters task) {
        this.task = task;
    }

    public LongTaskRecordFilters getRecord() {
        return record;
    }

    public void setRecord(LongTaskRecordFilters record) {
        this.record = record;
    }
}
