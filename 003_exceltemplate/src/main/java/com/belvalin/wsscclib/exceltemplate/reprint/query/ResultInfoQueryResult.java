package com.belvalin.wsscclib.exceltemplate.reprint.query;

import com.belvalin.wsscclib.exceltemplate.reprint.model.bo.ResultInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.model.bo.TemplateInfo;

/**
 * One row of the result info search: a template and one of its results.
 */
public class ResultInfoQueryResult {
	
	private final TemplateInfo templateInfo;
	private final ResultInfo resultInfo;
	

	/**
	 * Built by the select new clause in ResultInfoQuery. The argument types and order must match
	 * that clause.
	 */
	public ResultInfoQueryResult(TemplateInfo templateInfo,ResultInfo resultInfo) {
		this.templateInfo = templateInfo;
		this.resultInfo=resultInfo;
	}

	public TemplateInfo getTemplateInfo() {
		return templateInfo;
	}

	public ResultInfo getResultInfo() {
		return resultInfo;
	}
}
