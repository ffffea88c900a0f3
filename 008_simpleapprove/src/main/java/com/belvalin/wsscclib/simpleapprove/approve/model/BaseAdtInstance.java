/*
 * Mapped superclass for an approval instance row: each field is mapped through its getter to an
 * upper-case column of the same name, with a generated Long id that also serves as the BaseBO
 * entity id. Besides plain accessors it offers numbered access to the three business index
 * columns, so callers can loop over 1..3 instead of naming index1..index3. The primitive fields
 * version, status, step, xh and realSteps read 0 until set, never null.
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
 * 审批实例 ADT_INSTANCE。status 见 AuditConstances；step/xh 为当前步骤号及其步骤实例序号；realSteps
 * 为实际审批级数；ext1/ext2 为行政区划/部门隔离值(查询中不带别名引用，列名须为 EXT1、EXT2、REALSTEPS)；
 * index1..index3 为业务索引(审批页面以 audit_catalog_index1 等参数提交)。
 */
@MappedSuperclass
public class BaseAdtInstance extends BaseBO<Long> {
    private Long id;
    private String code;
    private int version;
    private String objectType;
    private String objectId;
    private String objectName;
    private int status;
    private int step;
    private int xh;
    private int realSteps;
    private String stepsChangeReason;
    private String operatorid;
    private String operatorname;
    private String memo;
    private Date operatetime;
    private Date createtime;
    private Date completetime;
    private String ext1;
    private String ext2;
    private String index1;
    private String index2;
    private String index3;

    /**
     * id stays null until the generator named SEQUENCE assigns it when the row is persisted.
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

    @Column(name = "CODE")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "VERSION")
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Column(name = "OBJECTTYPE")
    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    @Column(name = "OBJECTID")
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @Column(name = "OBJECTNAME")
    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    @Column(name = "STATUS")
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Column(name = "STEP")
    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    @Column(name = "XH")
    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    @Column(name = "REALSTEPS")
    public int getRealSteps() {
        return realSteps;
    }

    public void setRealSteps(int realSteps) {
        this.realSteps = realSteps;
    }

    @Column(name = "STEPSCHANGEREASON")
    public String getStepsChangeReason() {
        return stepsChangeReason;
    }

    public void setStepsChangeReason(String stepsChangeReason) {
        this.stepsChangeReason = stepsChangeReason;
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

    @Column(name = "MEMO")
    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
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

    @Column(name = "EXT1")
    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    @Column(name = "EXT2")
    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    @Column(name = "INDEX1")
    public String getIndex1() {
        return index1;
    }

    public void setIndex1(String index1) {
        this.index1 = index1;
    }

    @Column(name = "INDEX2")
    public String getIndex2() {
        return index2;
    }

    public void setIndex2(String index2) {
        this.index2 = index2;
    }

    @Column(name = "INDEX3")
    public String getIndex3() {
        return index3;
    }

    public void setIndex3(String index3) {
        this.index3 = index3;
    }

    /**
     * 业务索引，序号从1开始(1..3)。
     */
    public String getIndexValue(int xh) {
        // The parameter xh shadows the field xh here: it is the index number, not the step
        // instance number. For example 2 returns index2, while 0 or 4 throws
        // IllegalArgumentException with the number in its message instead of returning null.
        switch (xh) {
            case 1: return index1;
            case 2: return index2;
            case 3: return index3;
            default: throw new IllegalArgumentException(String.format("业务索引序号%d超出范围", xh));
        }
    }

    /**
     * Same 1..3 mapping as getIndexValue, so setIndexValue(3, v) followed by getIndexValue(3)
     * gives v; out-of-range numbers throw before any field changes, and a null value clears that
     * index.
     */
    public void setIndexValue(int xh, String value) {
        switch (xh) {
            // Each case breaks; without it a write to index1 would fall through, overwrite index2
            // and index3, and then reach the throwing default.
            case 1: index1 = value; break;
            case 2: index2 = value; break;
            case 3: index3 = value; break;
            default: throw new IllegalArgumentException(String.format("业务索引序号%d超出范围", xh));
        }
    }

    /**
     * Transient so this derived id is not mapped as a second column; it mirrors getId and so is
     * null before persisting.
     */
    @Override
    @Transient
    public Long getEntityId() {
        return getId();
    }
}
