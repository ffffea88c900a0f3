/*
 * Concrete entity named ET_EXCEL_RESULT that inherits every mapped column from BaseResultInfo.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.model.bo;

import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseResultInfo;

import javax.persistence.Entity;

@Entity(name = "ET_EXCEL_RESULT")
public class ResultInfo extends BaseResultInfo {

}
