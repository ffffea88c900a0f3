/*
 * Embeddable three-part key of code, version and step count, mapped through its getters to columns
 * CODE, VERSION and STEPS, and built only through the no-argument constructor and setters.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 步骤规则标识：流程编码 + 版本号 + 规则给出的步骤数。
 */
@Embeddable
public class AdtStepRuleId implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;

    private int version;

    private int steps;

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

    @Column(name = "STEPS")
    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        // Hash and equality both come from reflection over code, version and steps, so ids equal
        // by equals hash alike; two fresh ids with every part unset are equal.
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
