/*
 * Mapped superclass for the approval definition: its annotated getters map each field to an
 * upper-case column, with the code serving as both primary key and BaseBO entity id. As a mapped
 * superclass it has no table of its own; an entity subclass supplies one.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import com.belvalin.framework.core5.model.bo.BaseBO;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 审批定义 ADT_DEFINE：version 为当前版本号。
 */
@MappedSuperclass
public class BaseAdtDefine extends BaseBO<String> {

    private String code;

    private String name;

    private String catalog;

    private String objectType;

    /**
     * A primitive, so an unset version maps as 0, not null.
     */
    private int version;

    @Id
    @Column(name = "CODE")
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Column(name = "NAME")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Column(name = "CATALOG")
    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    @Column(name = "OBJECTTYPE")
    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    @Column(name = "VERSION")
    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Transient so this derived id is not mapped as a second column; it just returns the code.
     */
    @Override
    @Transient
    public String getEntityId() {
        return getCode();
    }
}
