/*
 * Persistent base for one parameter of an approval step: an embedded key, a string item value and
 * a variable flag, mapped through getter annotations to ITEMVALUE and VARIABLE.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import com.belvalin.framework.core5.model.bo.BaseBO;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * 步骤参数 ADT_STEP_PARAM：variable 为真时是规则变量，否则是取值 itemvalue 的静态参数。
 */
@MappedSuperclass
public class BaseAdtStepParam extends BaseBO<AdtStepParamId> {

    /**
     * Created eagerly, so the parts of the key can be filled through getId() on a new object
     * without a null check.
     */
    private AdtStepParamId id = new AdtStepParamId();

    private String itemvalue;

    private boolean variable;

    @EmbeddedId
    public AdtStepParamId getId() {
        return id;
    }

    public void setId(AdtStepParamId id) {
        this.id = id;
    }

    @Column(name = "ITEMVALUE")
    public String getItemvalue() {
        return itemvalue;
    }

    public void setItemvalue(String itemvalue) {
        this.itemvalue = itemvalue;
    }

    @Column(name = "VARIABLE")
    public boolean isVariable() {
        return variable;
    }

    public void setVariable(boolean variable) {
        this.variable = variable;
    }

    /**
     * Transient, so it is not mapped as a column; it returns the same key object as getId.
     */
    @Override
    @Transient
    public AdtStepParamId getEntityId() {
        return getId();
    }
}
