/*
 * Struts2 action for reprinting. It extends ExcelTemplateAction and serves as its ResourceContext,
 * so the template and output streams come from the ExcelResourceLocator rather than from a path.
 * getExcelModel loads the template for the location code, builds the model once and caches it. The
 * stream methods use the templateInfo and resultInfo that getExcelModel fills, so it has to run
 * before them.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.web.struts2;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.exceltemplate.ResourceContext;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseResultInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseTemplateInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.service.RePrintService;
import com.belvalin.wsscclib.exceltemplate.reprint.web.ExcelResourceLocator;
import com.belvalin.wsscclib.exceltemplate.reprint.web.RePrintExcelModelService;
import com.belvalin.wsscclib.exceltemplate.web.struts2.ExcelTemplateAction;

import java.io.InputStream;
import java.io.OutputStream;

public class RePrintAction extends ExcelTemplateAction implements ResourceContext {

    private ExcelResourceLocator resourceLocator;
    private RePrintService rePrintService;
    private RePrintExcelModelService<ValueObject> rePrintExcelModelService;
    /**
     * Created with the action and never replaced, so the same object collects what generation and
     * saving write into it and is what getResultInfo exposes.
     */
    private final BaseResultInfo resultInfo = new BaseResultInfo();
    private BaseTemplateInfo templateInfo;

    public void setResourceLocator(ExcelResourceLocator resourceLocator) {
        this.resourceLocator = resourceLocator;
    }

    public void setRePrintService(RePrintService rePrintService) {
        this.rePrintService = rePrintService;
    }

    public void setRePrintExcelModelService(RePrintExcelModelService<ValueObject> rePrintExcelModelService) {
        this.rePrintExcelModelService = rePrintExcelModelService;
    }

    @Override
    public Object getExcelModel() {
        // excelModel is inherited. Caching it means the template lookup and the model generation,
        // with its result save, happen once per action instance.
        if (excelModel == null) {
            templateInfo = rePrintService.getTemplateInfo(getLocation());
            resultInfo.setTemplateCode(getLocation());
            excelModel = rePrintExcelModelService.generateExcelModel(getValueObject(), resultInfo);
        }
        return excelModel;
    }

    public BaseResultInfo getResultInfo() {
        return resultInfo;
    }

    /**
     * The path argument is not used; the stream depends only on the template loaded in
     * getExcelModel.
     */
    public InputStream getResourceAsStream(String path) {
        return resourceLocator.getTemplateInputStream(templateInfo);
    }

    public OutputStream getResourceOutputStream(String path) {
        return resourceLocator.getResultOutputStream(templateInfo, resultInfo);
    }


}
