/*
 * Registers BaseAdtInstance's inherited mapping as entity ADT_INSTANCE, with a generator named
 * SEQUENCE drawing from SEQ_ADT_INSTANCE and dynamic updates, so Hibernate writes only changed
 * columns.
 */
package com.belvalin.wsscclib.simpleapprove.approve.model.bo;

import com.belvalin.wsscclib.simpleapprove.approve.model.BaseAdtInstance;

import javax.persistence.Entity;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

@Entity(name = "ADT_INSTANCE")
@GenericGenerator(name = "SEQUENCE", strategy = "sequence", parameters = { @Parameter(name = "sequence", value = "SEQ_ADT_INSTANCE") })
@org.hibernate.annotations.Entity(dynamicUpdate = true)
public class AdtInstance extends BaseAdtInstance {

}
