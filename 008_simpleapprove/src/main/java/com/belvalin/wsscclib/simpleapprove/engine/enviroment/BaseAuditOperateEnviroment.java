/*
 * Mutable holder of who performs an audit action and when, implementing AuditOperateEnviroment;
 * the operator object is kept as an untyped Object next to its id and name.
 */
package com.belvalin.wsscclib.simpleapprove.engine.enviroment;

import com.belvalin.wsscclib.simpleapprove.engine.AuditOperateEnviroment;

import java.util.Date;

/**
 * 审核操作环境：操作人、操作人对象和操作时间。
 */
public class BaseAuditOperateEnviroment implements AuditOperateEnviroment {

    private String operatorId;
    private String operatorName;
    private Date operateTime;
    private Object operator;

    /**
     * Leaves every field null, including the time, until the setters are called.
     */
    public BaseAuditOperateEnviroment() {
    }

    /**
     * 操作时间取构造时刻。
     */
    public BaseAuditOperateEnviroment(String operatorId, String operatorName, Object operator) {
        this.operatorId = operatorId;
        this.operatorName = operatorName;
        this.operator = operator;
        // Because the time is fixed here, every action done through this one object shares one
        // timestamp.
        this.operateTime = new Date();
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public Date getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(Date operateTime) {
        this.operateTime = operateTime;
    }

    public Object getOperator() {
        return operator;
    }

    public void setOperator(Object operator) {
        this.operator = operator;
    }
}
