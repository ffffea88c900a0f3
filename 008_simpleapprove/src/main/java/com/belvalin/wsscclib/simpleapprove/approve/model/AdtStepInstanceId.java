/*
 * Embeddable key of a sequence number and an instance id, mapped by property access to columns XH
 * and INSTANCEID. Equality requires the same xh and equal instance ids, two null ids counting as
 * equal.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * 步骤实例标识：序号(xh) + 流程实例id。
 */
@Embeddable
public class AdtStepInstanceId implements Serializable {

    private static final long serialVersionUID = 1L;

    private int xh;

    private Long instanceId;

    public AdtStepInstanceId() {
    }

    public AdtStepInstanceId(int xh, Long instanceId) {
        this.xh = xh;
        this.instanceId = instanceId;
    }

    @Column(name = "XH")
    public int getXh() {
        return xh;
    }

    public void setXh(int xh) {
        this.xh = xh;
    }

    @Column(name = "INSTANCEID")
    public Long getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Long instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdtStepInstanceId)) {
            return false;
        }
        AdtStepInstanceId other = (AdtStepInstanceId) o;
        return xh == other.xh && (instanceId == null ? other.instanceId == null : instanceId.equals(other.instanceId));
    }

    @Override
    public int hashCode() {
        // For example, instanceId 5 (Long hash 5) and xh 3 give 5*31+3 = 158; a null id
        // contributes 0.
        return (instanceId == null ? 0 : instanceId.hashCode()) * 31 + xh;
    }
}
