/*
 * Streams the current report record as an Excel download, filling a per-report .xls template that
 * is read from the classpath. It returns NONE after writing the response itself, or ERROR if any
 * step throws.
 */
package com.belvalin.wsscclib.simplereport.web;

import com.belvalin.framework.core.web.struts2.action.BaseAction;
import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.simplereport.context.BbBuilderFactory;
import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.excel.ExcelExporter;
import com.belvalin.wsscclib.simplereport.utils.enviroment.Enviroment;
import com.belvalin.wsscclib.simplereport.utils.enviroment.ServletRequestEnviroment;

import java.io.InputStream;

public class BbExcelExportAction extends BaseAction {

	/**
	 * Folder of the templates, replaceable through the setter; a leading slash makes
	 * getResourceAsStream resolve it from the classpath root.
	 */
	private String baseExcelTemplatePath = "/template";
	
	public void setBaseExcelTemplatePath(String baseExcelTemplatePath) {
		this.baseExcelTemplatePath = baseExcelTemplatePath;
	}

	private final BbRecordVO recordVO = new BbRecordVO();

	public ValueObject getValueObject() {
		return this.recordVO;
	}
	
	@Override
	protected String operate() {
		try {
			Enviroment enviroment = new ServletRequestEnviroment(getServletRequest());
			enviroment.getParametersMap().put("action", "save");
			BbRecordContext recordContext = BbBuilderFactory.createBbRecordContext(enviroment);
			
			getServletResponse().setContentType("application/vnd.ms-excel");  
			getServletResponse().setHeader("Content-Disposition", "attachment;filename=\"" + 
				recordContext.getBbContext().getDefinition().getBh() + ".xls\"");
			
			// The template name is the definition id plus .xls, so id 12 with the default base
			// gives /template/12.xls. getResourceAsStream yields null when no such resource
			// exists.
			InputStream fileInputStream = ExcelExporter.class.getResourceAsStream(this.baseExcelTemplatePath + "/" + recordContext.getBbContext().getDefinition().getId() + ".xls");
			ExcelExporter.export(fileInputStream, getServletResponse().getOutputStream(), recordContext);
			
			
			return NONE;
		}catch (Exception e) {
			return ERROR;
		}
	}

}
