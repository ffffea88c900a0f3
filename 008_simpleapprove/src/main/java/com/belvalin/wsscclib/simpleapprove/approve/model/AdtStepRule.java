/*
 * JPA entity on table ADT_STEP_RULE whose mapped fields come from BaseAdtStepRule.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model;

import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "ADT_STEP_RULE")
public class AdtStepRule extends BaseAdtStepRule {

}
