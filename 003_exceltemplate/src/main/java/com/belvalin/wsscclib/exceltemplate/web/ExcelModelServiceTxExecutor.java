/*
 * Runs an Excel model service on a value object and returns its model.
 */
package com.belvalin.wsscclib.exceltemplate.web;

import com.belvalin.framework.core5.model.vo.ValueObject;

public interface ExcelModelServiceTxExecutor {
	Object execute(ExcelModelService<ValueObject> modelService,ValueObject vo);
}
