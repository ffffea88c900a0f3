/*
 * JPA entity for the main apply row: the twenty data columns from BaseColumnData plus a numeric
 * lsh key. @Id sits on the field, so the provider uses field access.
 */
package com.belvalin.wsscclib.simpleapprove.data.model;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 申请主数据 ADT_APPLY_DATA，按流水号 lsh 存放。
 */
@Entity
@Table(name = "ADT_APPLY_DATA")
public class ApplyData extends BaseColumnData implements Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private long lsh;

    public long getLsh() {
        return lsh;
    }

    public void setLsh(long lsh) {
        this.lsh = lsh;
    }
}
