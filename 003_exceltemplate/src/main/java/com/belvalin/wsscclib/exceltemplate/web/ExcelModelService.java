/*
 * Declares the single hook that turns a value object into an Excel template model.
 */
package com.belvalin.wsscclib.exceltemplate.web;

import com.belvalin.framework.core5.model.vo.ValueObject;

public interface ExcelModelService<T extends ValueObject> {
	Object generateExcelModel(T vo);
}
