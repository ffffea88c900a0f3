package com.belvalin.wsscclib.simpleapprove.approve.model.bo;

import com.belvalin.wsscclib.simpleapprove.approve.model.BaseAdtDefineVersion;

import javax.persistence.Entity;

/**
 *
 * 审批版本表 ADT_DEFINE_VERSION
 *
 */
@Entity(name = "ADT_DEFINE_VERSION")
public class AdtDefineVersion extends BaseAdtDefineVersion {

}
