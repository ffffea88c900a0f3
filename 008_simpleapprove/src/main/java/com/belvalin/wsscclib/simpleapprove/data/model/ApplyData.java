package com.belvalin.wsscclib.simpleapprove.data.model;

import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnIndexModel;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.springframework.util.ReflectionUtils;

/**
 * 申请主数据 ADT_APPLY_DATA：按流水号 lsh 存放，列 DATA1..DATA20 按 ColumnMapInfo 的列序号存放字符串值。
 */
@Entity
@Table(name = "ADT_APPLY_DATA")
public class ApplyData implements ColumnIndexModel, Serializable {

    private static final long serialVersionUID = 1L;

    @Id
    private long lsh;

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

    public long getLsh() {
        return lsh;
    }

    public void setLsh(long lsh) {
        this.lsh = lsh;
    }

    public String getData(int index) {
        return (String) ReflectionUtils.getField(dataField(ApplyData.class, index), this);
    }

    public void setData(int index, String data) {
        ReflectionUtils.setField(dataField(ApplyData.class, index), this, data);
    }

    /**
     * 第 index 列(1..20)对应的字段 dataN。
     */
    static java.lang.reflect.Field dataField(Class<?> type, int index) {
        java.lang.reflect.Field field = ReflectionUtils.findField(type, "data" + index);
        if (field == null) {
            throw new IllegalArgumentException(String.format("列序号%d超出范围(1..20)", index));
        }
        ReflectionUtils.makeAccessible(field);
        return field;
    }
}
