/*
 * JPA entity mapping one long-task instance to LTASK_RECORD. It holds the type, the business key,
 * the operator, begin and end times, the percent complete, the state and the outcome. Mapping
 * annotations sit on the getters, so the getters define the columns. The task id is both the @Id
 * and, through getEntityId, the id the BaseBO base class sees. The state is stored as an ordinal.
 */
package com.belvalin.wsscclib.longtask.model.bo;

import com.belvalin.framework.core5.model.bo.BaseBO;
import com.belvalin.wsscclib.longtask.model.TaskState;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Transient;

/**
 * 任务记录（长任务实例），由存储过程写入
 */
@SuppressWarnings("serial")
@Entity(name = "LTASK_RECORD")
public class LongTaskRecord extends BaseBO<Long> {
    /**
     * A primitive long, so a record that has not been assigned an id reads 0 rather than null.
     */
    private long taskId;
    private String taskType;
    private String taskKey;
    private String operatorId;
    private String operatorName;
    private Date beginTime;
    private Date endTime;
    /**
     * Boxed so the column can hold null.
     */
    private Integer completeRate;
    /**
     * Stored by ordinal: COMPLETE is 0, RUNNING is 1.
     */
    private TaskState state;
    private Integer result;
    private String failedReason;

    @Override
    @Transient
    public Long getEntityId() {
        return this.getTaskId();
    }

    /**
     * 任务ID（由创建任务的存储过程生成）
     */
    @Id
    @Column(name = "TASK_ID")
    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    /**
     * 任务类型，即任务定义代码
     */
    @Column(name = "TASK_TYPE")
    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * 业务主键
     */
    @Column(name = "TASK_KEY")
    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    @Column(name = "OPERATOR_ID")
    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    @Column(name = "OPERATOR_NAME")
    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    @Column(name = "BEGIN_TIME")
    public Date getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(Date beginTime) {
        this.beginTime = beginTime;
    }

    /**
     * The long-task tests expect this to be non-null after a task completes.
     */
    @Column(name = "END_TIME")
    public Date getEndTime() {
        return endTime;
    }

    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    /**
     * 完成百分比
     */
    @Column(name = "COMPLETE_RATE")
    public Integer getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(Integer completeRate) {
        this.completeRate = completeRate;
    }

    /**
     * Adding or reordering TaskState constants shifts the stored numbers, so existing rows would
     * read back as a different state.
     */
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "STATE")
    public TaskState getState() {
        return state;
    }

    public void setState(TaskState state) {
        this.state = state;
    }

    /**
     * 任务结果：0 成功，其他为错误代码，运行中为 null
     */
    @Column(name = "RESULT")
    public Integer getResult() {
        return result;
    }

    public void setResult(Integer result) {
        this.result = result;
    }

    @Column(name = "FAILED_REASON")
    public String getFailedReason() {
        return failedReason;
    }

    public void setFailedReason(String failedReason) {
        this.failedReason = failedReason;
    }
}
