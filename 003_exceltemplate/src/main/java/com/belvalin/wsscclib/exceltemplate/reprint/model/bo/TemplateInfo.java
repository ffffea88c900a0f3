/*
 * Concrete entity named ET_EXCEL_TEMPLATE whose mapped columns all come from BaseTemplateInfo.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.model.bo;

import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseTemplateInfo;

import javax.persistence.Entity;

@Entity(name = "ET_EXCEL_TEMPLATE")
public class TemplateInfo extends BaseTemplateInfo {

}
