/*
 * Persistent base for one step instance of an approval instance, mapped through getter annotations
 * to same-named columns plus an embedded composite key. It holds the step number, a status, the
 * operator's id and name, a memo, and three timestamps for creation, the operator's action and
 * completion. getEntityId passes the embedded key to the BaseBO contract, so the key object is
 * also the entity id.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import com.belvalin.framework.core5.model.bo.BaseBO;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 审批步骤实例 ADT_STEP_INSTANCE：id.xh 为实例内的流水序号，step 为步骤号。
 */
@MappedSuperclass
public class BaseAdtStepInstance extends BaseBO<AdtStepInstanceId> {

    /**
     * Starts as null, unlike the step param and rule bases, so getId and getEntityId return null
     * until setId is called.
     */
    private AdtStepInstanceId id;

    private int step;

    private int status;

    private String memo;

    private String operatorid;

    private String operatorname;

    private Date operatetime;

    private Date createtime;

    private Date completetime;

    @EmbeddedId
    public AdtStepInstanceId getId() {
        return id;
    }

    public void setId(AdtStepInstanceId id) {
        this.id = id;
    }

    @Column(name = "STEP")
    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Column(name = "STATUS")
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Column(name = "MEMO")
    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Column(name = "OPERATORID")
    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    @Column(name = "OPERATORNAME")
    public String getOperatorname() {
        return operatorname;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }

    @Column(name = "OPERATETIME")
    public Date getOperatetime() {
        return operatetime;
    }

    public void setOperatetime(Date operatetime) {
        this.operatetime = operatetime;
    }

    @Column(name = "CREATETIME")
    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    @Column(name = "COMPLETETIME")
    public Date getCompletetime() {
        return completetime;
    }

    public void setCompletetime(Date completetime) {
        this.completetime = completetime;
    }

    @Override
    @Transient
    public AdtStepInstanceId getEntityId() {
        return getId();
    }
}
