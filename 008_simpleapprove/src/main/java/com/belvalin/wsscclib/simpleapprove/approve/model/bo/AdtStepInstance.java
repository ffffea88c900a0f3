package com.belvalin.wsscclib.simpleapprove.approve.model.bo;

import com.belvalin.wsscclib.simpleapprove.approve.model.BaseAdtStepInstance;

import javax.persistence.Entity;

/**
 *
 * 审批节点实例表 ADT_STEP_INSTANCE
 *
 */
@Entity(name = "ADT_STEP_INSTANCE")
@org.hibernate.annotations.Entity(dynamicUpdate = true)
public class AdtStepInstance extends BaseAdtStepInstance {

}
