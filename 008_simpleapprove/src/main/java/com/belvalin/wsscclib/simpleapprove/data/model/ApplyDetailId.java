/*
 * Embeddable composite key whose equality and hash are computed by reflection over its fields, as
 * a JPA composite key needs.
 */
package com.belvalin.wsscclib.simpleapprove.data.model;

import java.io.Serializable;

import javax.persistence.Embeddable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 申请明细标识：流水号 + 明细分组编码 + 序号。
 */
@Embeddable
public class ApplyDetailId implements Serializable {

    private static final long serialVersionUID = 1L;

    private long lsh;

    private String code;

    private long xh;

    public long getLsh() {
        return lsh;
    }

    public void setLsh(long lsh) {
        this.lsh = lsh;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getXh() {
        return xh;
    }

    public void setXh(long xh) {
        this.xh = xh;
    }

    /**
     * reflectionEquals compares lsh, code and xh and skips the static serialVersionUID; two keys
     * are equal only when all three match.
     */
    @Override
    public boolean equals(Object o) {
        return EqualsBuilder.reflectionEquals(this, o);
    }

    /**
     * Built from the same fields as equals, so equal keys hash alike.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
