/*
 * Exposes the object that Excel template tags read when the export renders.
 */
package com.belvalin.wsscclib.exceltemplate.web;

/**
 * 返回给excel自定义标签用的模型数据对象。在使用excel导出模板时，自定义标签作用在此接口返回的对象上。
 *
 * @see com.belvalin.wsscclib.exceltemplate.web.struts2.ExcelTemplateResult
 */
public interface ExcelModelSupport {
    Object getExcelModel();
}
