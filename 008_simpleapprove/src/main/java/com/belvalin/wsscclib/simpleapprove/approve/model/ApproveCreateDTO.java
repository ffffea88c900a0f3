/*
 * Carries the input and output of creating an approval: the caller fills the identity and object
 * fields, rule variables go into the StepRuleContext, and the id, real step count, status and time
 * fields are written back afterwards. Its only logic is hasOnlyOneStep, which reads the
 * written-back step count.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import com.belvalin.wsscclib.simpleapprove.engine.rule.StepRuleContext;

import java.util.Date;

/**
 * 创建审批的参数：code、version(必填)、objectType、objectId、objectName；操作人和时间为空时取业务上下文；
 * 步骤规则的变量值放在 getRuleContext() 中。id、realSteps、status 等由 ApproveService 回写。
 */
public class ApproveCreateDTO {

    /**
     * Created with the DTO and final, so the getter always returns this same, never null context
     * for callers to fill in.
     */
    private final StepRuleContext ruleContext = new StepRuleContext();
    private Long id;
    private String code;
    /**
     * Integer rather than int, so an unset version reads as null, while the entity classes hold
     * version as int.
     */
    private Integer version;
    private String objectType;
    private String objectId;
    private String objectName;
    private String operatorid;
    private String operatorname;
    private Date operatetime;
    private Date createtime;
    private Date completetime;
    private int realSteps;
    /**
     * A primitive, so status reads 0 until set.
     */
    private int status;
    private String stepsChangeReason;
    private String ext1;
    private String ext2;

    public StepRuleContext getRuleContext() {
        return ruleContext;
    }

    /**
     * 实际审批级数不超过1级时，创建即办结。
     */
    public boolean hasOnlyOneStep() {
        // Counts 0 as well as 1, so a DTO whose realSteps was never set also reads as finished on
        // creation; 2 or more gives false.
        return realSteps <= 1;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getOperatorid() {
        return operatorid;
    }

    public void setOperatorid(String operatorid) {
        this.operatorid = operatorid;
    }

    public String getOperatorname() {
        return operatorname;
    }

    public void setOperatorname(String operatorname) {
        this.operatorname = operatorname;
    }

    public Date getOperatetime() {
        return operatetime;
    }

    public void setOperatetime(Date operatetime) {
        this.operatetime = operatetime;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public Date getCompletetime() {
        return completetime;
    }

    public void setCompletetime(Date completetime) {
        this.completetime = completetime;
    }

    public int getRealSteps() {
        return realSteps;
    }

    public void setRealSteps(int realSteps) {
        this.realSteps = realSteps;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStepsChangeReason() {
        return stepsChangeReason;
    }

    public void setStepsChangeReason(String stepsChangeReason) {
        this.stepsChangeReason = stepsChangeReason;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }
}
