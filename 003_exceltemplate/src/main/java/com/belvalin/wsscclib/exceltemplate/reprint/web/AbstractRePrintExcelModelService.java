/*
 * Base for model services that save their own result record. generateExcelModel calls the
 * subclass's innerGenerateExcelModel first and saves resultInfo afterwards, so whatever the
 * subclass writes into resultInfo is stored. If generation throws, nothing is saved. The
 * one-argument form passes a new, empty BaseResultInfo.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.web;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseResultInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.service.RePrintService;
import com.belvalin.wsscclib.exceltemplate.web.ExcelModelService;

public abstract class AbstractRePrintExcelModelService<T extends ValueObject> implements
        RePrintExcelModelService<T>, ExcelModelService<T> {


    private RePrintService rePrintService;

    public void setRePrintService(RePrintService rePrintService) {
        this.rePrintService = rePrintService;
    }

    public Object generateExcelModel(T vo, BaseResultInfo resultInfo) {
        Object result = innerGenerateExcelModel(vo, resultInfo);
        rePrintService.saveExcelResultInfo(resultInfo);
        return result;
    }

    public Object generateExcelModel(T vo) {
        return generateExcelModel(vo, new BaseResultInfo());
    }

    protected abstract Object innerGenerateExcelModel(T vo, BaseResultInfo resultInfo);

}
