/*
 * An indexed row that also carries the map key of its detail group.
 */
package com.belvalin.wsscclib.simpleapprove.data.mapping;

/**
 * 多行数据对象
 */
public interface ColumnDetailModel extends ColumnIndexModel {
    String getMapKey();

    void setMapKey(String mapKey);

}
