/*
 * Registers BaseAdtDefine's inherited mapping as the JPA entity named ADT_DEFINE.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model.bo;

import com.belvalin.wsscclib.simpleapprove.approve.model.BaseAdtDefine;

import javax.persistence.Entity;

@Entity(name = "ADT_DEFINE")
public class AdtDefine extends BaseAdtDefine {

}
