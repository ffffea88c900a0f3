package com.belvalin.wsscclib.simpleapprove.data.model;

import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnDetailModel;

import java.io.Serializable;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.springframework.util.ReflectionUtils;

/**
 * 申请明细数据 ADT_APPLY_DETAIL：id 为 (lsh, code, xh)，code 即明细分组的 mapKey；列同 ApplyData。
 */
@Entity
@Table(name = "ADT_APPLY_DETAIL")
public class ApplyDetail implements ColumnDetailModel, Serializable {

    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private ApplyDetailId id = new ApplyDetailId();

    private String data1;
    private String data2;
    private String data3;
    private String data4;
    private String data5;
    private String data6;
    private String data7;
    private String data8;
    private String data9;
    private String data10;
    private String data11;
    private String data12;
    private String data13;
    private String data14;
    private String data15;
    private String data16;
    private String data17;
    private String data18;
    private String data19;
    private String data20;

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

    public String getData(int index) {
        return (String) ReflectionUtils.getField(ApplyData.dataField(ApplyDetail.class, index), this);
    }

    public void setData(int index, String data) {
        ReflectionUtils.setField(ApplyData.dataField(ApplyDetail.class, index), this, data);
    }
}
