/*
 * Invokes the given model service directly on the value object and hands back whatever model it
 * returns.
 */
package com.belvalin.wsscclib.exceltemplate.web;

import com.belvalin.framework.core5.model.vo.ValueObject;

public class ExcelModelServiceTxExecutorImpl implements ExcelModelServiceTxExecutor{

	@Override
	public Object execute(ExcelModelService<ValueObject> modelService,ValueObject vo) {
		return modelService.generateExcelModel(vo);
	}

}
