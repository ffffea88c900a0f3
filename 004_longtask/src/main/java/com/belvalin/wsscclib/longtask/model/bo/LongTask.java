/*
 * Entity for a task definition in LTASK_DEFINITION, keyed by its code. Its mapping annotations sit
 * on the getters, so the code column doubles as the BaseBO entity id. Both mode enums are stored
 * by ordinal position.
 */
package com.belvalin.wsscclib.longtask.model.bo;

import com.belvalin.framework.core5.model.bo.BaseBO;
import com.belvalin.wsscclib.longtask.model.TaskExecuteMode;
import com.belvalin.wsscclib.longtask.model.TaskInstanceMode;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Transient;

/**
 * 任务定义
 *
 */
@Entity(name = "LTASK_DEFINITION")
public class LongTask extends BaseBO<String> {
    private String taskCode;
    private String taskName;
    private String catalog;
    private TaskExecuteMode executeMode;
    private TaskInstanceMode instanceMode;
    private String spBusiness;

    /**
     * id
     */
    @Override
    @Transient
    public String getEntityId() {
        // Entity id and @Id column are the same value, so the code alone identifies a definition.
        return this.getTaskCode();
    }

    /**
     * 任务定义代码
     */
    @Id
    @Column(name = "CODE")
    public String getTaskCode() {
        // The primary key is the CODE column. LongTaskUtils.getLongTask looks definitions up by
        // this value.
        return taskCode;
    }

    /**
     * Changing the code changes the entity's identity, because getEntityId returns it.
     */
    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    /**
     * 任务定义名称
     */
    @Column(name = "NAME")
    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    /**
     * 任务分类
     */
    @Column(name = "CATALOG")
    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    /**
     * 任务执行模式
     */
    @SuppressWarnings("JpaModelClassesInspection")
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "EXECUTE_MODE")
    public TaskExecuteMode getExecuteMode() {
        // Stored by ordinal: HANDWORK is 0 and SCHEDULE is 1. Reordering or inserting enum
        // constants changes how existing rows read.
        return executeMode;
    }

    public void setExecuteMode(TaskExecuteMode executeMode) {
        this.executeMode = executeMode;
    }

    /**
     * 任务实例模式
     */
    @SuppressWarnings("JpaModelClassesInspection")
    @Enumerated(EnumType.ORDINAL)
    @Column(name = "INSTANCE_MODE")
    public TaskInstanceMode getInstanceMode() {
        // Stored by ordinal: SINGLETON is 0 and MULTIPLE is 1. The same ordering rule as the
        // execute mode applies.
        return instanceMode;
    }

    public void setInstanceMode(TaskInstanceMode instanceMode) {
        this.instanceMode = instanceMode;
    }

    /**
     * 业务接口（业务）
     */
    @Column(name = "SP_BUSINESS")
    public String getSpBusiness() {
        // A free-form string mapped to SP_BUSINESS. Nothing in this class parses or checks it.
        return spBusiness;
    }

    public void setSpBusiness(String spBusiness) {
        this.spBusiness = spBusiness;
    }
}
