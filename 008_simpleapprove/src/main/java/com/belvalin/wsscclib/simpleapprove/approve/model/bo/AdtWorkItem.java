package com.belvalin.wsscclib.simpleapprove.approve.model.bo;

import com.belvalin.wsscclib.simpleapprove.approve.model.BaseAdtWorkItem;

import javax.persistence.Entity;
import javax.persistence.Table;

import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.Parameter;

/**
 * 工作项表
 */
@Entity
@Table(name = "ADT_WORKITEM")
@GenericGenerator(name = "SEQUENCE", strategy = "sequence", parameters = {
		@Parameter(name = "sequence", value = "SEQ_ADT_WORKITEM") })
public class AdtWorkItem extends BaseAdtWorkItem {
}
