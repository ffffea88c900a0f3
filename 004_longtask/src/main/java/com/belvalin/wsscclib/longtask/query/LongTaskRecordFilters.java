/*
 * Criteria bean for the task-record page query. It can narrow records by a set of task ids, type,
 * business key, operator, begin and end time windows, state and outcome code. Each window is a
 * from and to pair of dates.
 */
package com.belvalin.wsscclib.longtask.query;

import com.belvalin.wsscclib.longtask.model.TaskState;
import com.belvalin.wsscclib.pagequery.Filters;

import java.util.Date;

/**
 * 任务记录查询条件：时间区间的结束日期包含当天；result 为 0 查成功，其他值查失败
 */
public class LongTaskRecordFilters implements Filters {
    /**
     * An array, so one query can be limited to several task ids at once. The long-task test passes
     * two.
     */
    private Long[] taskIds;
    private String taskType;
    private String taskKey;
    private String operatorId;
    private Date beginTimeFrom;
    /**
     * The long-task test sets this to the current time, with the start an hour earlier, to cover
     * records created during the run.
     */
    private Date beginTimeTo;
    private Date endTimeFrom;
    private Date endTimeTo;
    private TaskState state;
    /**
     * Boxed so that a filter with no outcome set is possible. The long-task test sets 0 to keep
     * only the successful record.
     */
    private Integer result;

    public Long[] getTaskIds() {
        return taskIds;
    }

    public void setTaskIds(Long[] taskIds) {
        this.taskIds = taskIds;
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public Date getBeginTimeFrom() {
        return beginTimeFrom;
    }

    public void setBeginTimeFrom(Date beginTimeFrom) {
        this.beginTimeFrom = beginTimeFrom;
    }

    public Date getBeginTimeTo() {
        return beginTimeTo;
    }

    public void setBeginTimeTo(Date beginTimeTo) {
        this.beginTimeTo = beginTimeTo;
    }

    public Date getEndTimeFrom() {
        return endTimeFrom;
    }

    public void setEndTimeFrom(Date endTimeFrom) {
        this.endTimeFrom = endTimeFrom;
    }

    public Date getEndTimeTo() {
        return endTimeTo;
    }

    public void setEndTimeTo(Date endTimeTo) {
        this.endTimeTo = endTimeTo;
    }

    public TaskState getState() {
        return state;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }
}
