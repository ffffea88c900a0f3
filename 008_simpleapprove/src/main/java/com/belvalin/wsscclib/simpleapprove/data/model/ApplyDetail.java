/*
 * JPA entity for one detail row, with the data columns from BaseColumnData and an embedded
 * composite key. The ColumnDetailModel map key is read from and written to the code part of that
 * key.
 */
package com.belvalin.wsscclib.simpleapprove.data.model;

import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnDetailModel;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 申请明细数据 ADT_APPLY_DETAIL：id 为 (lsh, code, xh)，code 即明细分组的 mapKey。
 */
@Entity
@Table(name = "ADT_APPLY_DETAIL")
public class ApplyDetail extends BaseColumnData implements ColumnDetailModel, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Created eagerly so setMapKey can write into it; calling setId afterwards replaces the object
     * and drops any code set earlier.
     */
    @EmbeddedId
    private ApplyDetailId id = new ApplyDetailId();

    public ApplyDetailId getId() {
        return id;
    }

    public void setId(ApplyDetailId id) {
        this.id = id;
    }

    public String getMapKey() {
        return id.getCode();
    }

    public void setMapKey(String mapKey) {
        id.setCode(mapKey);
    }
}
