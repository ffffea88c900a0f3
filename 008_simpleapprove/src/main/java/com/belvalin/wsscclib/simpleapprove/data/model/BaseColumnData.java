/*
 * Mapped superclass that gives an entity twenty string columns. getData and setData reach them by
 * number, finding the matching dataN field by reflection.
 */
package com.belvalin.wsscclib.simpleapprove.data.model;

import com.belvalin.wsscclib.simpleapprove.data.mapping.ColumnIndexModel;

import java.lang.reflect.Field;

import javax.persistence.MappedSuperclass;

import org.springframework.util.ReflectionUtils;

/**
 * 列 DATA1..DATA20：按 ColumnMapInfo 的列序号存放字符串值。
 */
@MappedSuperclass
public abstract class BaseColumnData implements ColumnIndexModel {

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

    /**
     * E.g. getData(3) reads field data3.
     */
    public String getData(int index) {
        return (String) ReflectionUtils.getField(dataField(index), this);
    }

    public void setData(int index, String data) {
        ReflectionUtils.setField(dataField(index), this, data);
    }

    /**
     * Looks the field up by name on every call, so only 1..20 resolve; 0, 21 or a negative number
     * finds no field and raises IllegalArgumentException. makeAccessible is needed because the
     * fields are private.
     */
    private static Field dataField(int index) {
        Field field = ReflectionUtils.findField(BaseColumnData.class, "data" + index);
        if (field == null) {
            throw new IllegalArgumentException(String.format("列序号%d超出范围(1..20)", index));
        }
        ReflectionUtils.makeAccessible(field);
        return field;
    }
}
