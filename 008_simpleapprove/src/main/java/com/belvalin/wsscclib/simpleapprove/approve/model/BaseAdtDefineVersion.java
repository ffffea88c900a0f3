/*
 * Mapped superclass holding the columns of a definition version: a composite id of code and
 * version, a step count and two access settings. The annotations sit on the getters, so JPA reads
 * and writes state through these accessors.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import com.belvalin.framework.core5.model.bo.BaseBO;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

@MappedSuperclass
public class BaseAdtDefineVersion  extends BaseBO<AdtDefineVersionId> {

    /**
     * Starts as an empty id object, so getId stays non-null unless setId is passed null.
     */
    private AdtDefineVersionId id = new AdtDefineVersionId();

    /**
     * 步骤数
     */
    private int stepcount;

    /**
     * 权限验证
     */
    private String accessType;

    /**
     * 权限验证类
     */
    private String accessClass;

    /**
     * Maps the id's code and version properties to the CODE and VERSION columns of the subclass
     * table.
     */
    @EmbeddedId
    @AttributeOverrides({@AttributeOverride(name = "code", column = @Column(name = "CODE")),
            @AttributeOverride(name = "version", column = @Column(name = "VERSION"))})
    public AdtDefineVersionId getId() {
        return id;
    }

    public void setId(AdtDefineVersionId id) {
        this.id = id;
    }

    @Column(name = "STEPCOUNT")
    public int getStepcount() {
        return stepcount;
    }

    public void setStepcount(int stepcount) {
        this.stepcount = stepcount;
    }

    @Column(name = "ACCESSTYPE")
    public String getAccessType() {
        return accessType;
    }

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    @Column(name = "ACCESSCLASS")
    public String getAccessClass() {
        return accessClass;
    }

    public void setAccessClass(String accessClass) {
        this.accessClass = accessClass;
    }

    /**
     * Marked transient so the framework's id accessor is not mapped as another column; it returns
     * the same object as getId.
     */
    @Override
    @Transient
    public AdtDefineVersionId getEntityId() {
        return getId();
    }
}
