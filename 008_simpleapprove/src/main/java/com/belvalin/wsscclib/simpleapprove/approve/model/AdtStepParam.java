/*
 * JPA entity on table ADT_STEP_PARAM whose mapped fields come from BaseAdtStepParam.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "ADT_STEP_PARAM")
public class AdtStepParam extends BaseAdtStepParam {

}
