/*
 * Persistent base for one receiver's work item on one step of an approval instance. It records the
 * instance id, the step and its sequence number xh, who assigned it and when, who receives it, a
 * status and a completion time. Unlike the step bases it has a single Long key filled by a
 * generator named SEQUENCE, so getEntityId returns null until the provider assigns the id.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import com.belvalin.framework.core5.model.bo.BaseBO;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 工作项 ADT_WORKITEM：某步骤(xh)分派给一个接收人的待办，status 0 待办、1 已办、-1 由他人办结。
 */
@MappedSuperclass
public class BaseAdtWorkItem extends BaseBO<Long> {

    /**
     * Boxed, so it can stay null until the generator fills it.
     */
    private Long id;

    private int xh;

    private int step;

    /**
     * Plain int, so a new item starts at 0, which is the pending value in the status scheme.
     */
    private int status;

    private Long instanceId;

    private String assignerid;

    private String assignername;

    private Date assigntime;

    private String receiverid;

    private String receivername;

    private Date completetime;

    /**
     * The generator is referenced by name only; a generator called SEQUENCE must be defined
     * elsewhere in the persistence setup.
     */
    @Id
    @GeneratedValue(generator = "SEQUENCE")
    @Column(name = "ID")
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Column(name = "XH")
    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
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

    /**
     * Held as a plain id column, not an association, so loading an item does not load its
     * instance.
     */
    @Column(name = "INSTANCEID")
    public Long getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Long instanceId) {
        this.instanceId = instanceId;
    }

    @Column(name = "ASSIGNERID")
    public String getAssignerid() {
        return assignerid;
    }

    public void setAssignerid(String assignerid) {
        this.assignerid = assignerid;
    }

    @Column(name = "ASSIGNERNAME")
    public String getAssignername() {
        return assignername;
    }

    public void setAssignername(String assignername) {
        this.assignername = assignername;
    }

    @Column(name = "ASSIGNTIME")
    public Date getAssigntime() {
        return assigntime;
    }

    public void setAssigntime(Date assigntime) {
        this.assigntime = assigntime;
    }

    @Column(name = "RECEIVERID")
    public String getReceiverid() {
        return receiverid;
    }

    public void setReceiverid(String receiverid) {
        this.receiverid = receiverid;
    }

    @Column(name = "RECEIVERNAME")
    public String getReceivername() {
        return receivername;
    }

    public void setReceivername(String receivername) {
        this.receivername = receivername;
    }

    @Column(name = "COMPLETETIME")
    public Date getCompletetime() {
        return completetime;
    }

    public void setCompletetime(Date completetime) {
        this.completetime = completetime;
    }

    /**
     * Transient, so it is not mapped a second time; it returns the generated id.
     */
    @Override
    @Transient
    public Long getEntityId() {
        return getId();
    }
}
