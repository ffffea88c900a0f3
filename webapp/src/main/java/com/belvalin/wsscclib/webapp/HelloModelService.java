package com.belvalin.wsscclib.webapp;

import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseResultInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.web.RePrintExcelModelService;
import com.belvalin.wsscclib.exceltemplate.web.ExcelModelService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Model of the sample download WEB-INF/xls/hello.xls: the title, and its words one per row. As the
 * reprint model service of template code "hello" it also keeps the title with the saved result.
 */
public class HelloModelService implements ExcelModelService<HelloVO>, RePrintExcelModelService<HelloVO> {

	public Object generateExcelModel(HelloVO vo, BaseResultInfo resultInfo) {
		resultInfo.setLinkProperty1(vo.getTitle());
		return generateExcelModel(vo);
	}

	public Object generateExcelModel(HelloVO vo) {
		String title = vo.getTitle() == null ? "" : vo.getTitle().trim();
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("title", title);
		model.put("words", Arrays.asList(title.split("\\s+")));
		return model;
	}
}
