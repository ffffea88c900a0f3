package com.belvalin.wsscclib.webapp;

import com.belvalin.wsscclib.exceltemplate.web.ExcelModelService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Model of the sample download WEB-INF/xls/hello.xls: the title, and its words one per row.
 */
public class HelloModelService implements ExcelModelService<HelloVO> {

	public Object generateExcelModel(HelloVO vo) {
		String title = vo.getTitle() == null ? "" : vo.getTitle().trim();
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("title", title);
		model.put("words", Arrays.asList(title.split("\\s+")));
		return model;
	}
}
