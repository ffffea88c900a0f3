/*
 * Routes each reprint request to a model service bean chosen by template code. The bean is looked
 * up by name in the Spring context handed in through ApplicationContextAware. The result record is
 * then saved at most once per call.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.web;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseResultInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.service.RePrintService;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class DispatchRePrintExcelModelService implements RePrintExcelModelService<ValueObject>, ApplicationContextAware {

    private RePrintService rePrintService;
    private ApplicationContext applicationContext;

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    public void setRePrintService(RePrintService rePrintService) {
        this.rePrintService = rePrintService;
    }

    public Object generateExcelModel(ValueObject vo, BaseResultInfo resultInfo) {
        // The bean name is the lower-cased template code plus "ModelService"; for example, code
        // "Invoice" selects "invoiceModelService". A null template code fails here, and getBean
        // throws if no bean has that name.
        RePrintExcelModelService<ValueObject> targetService = (RePrintExcelModelService<ValueObject>) applicationContext.getBean(resultInfo.getTemplateCode().toLowerCase() + "ModelService");
        Object result = null;
        // Subclasses of AbstractRePrintExcelModelService already save resultInfo themselves.
        // Saving only in the other branch keeps it to one record per call.
        if (targetService instanceof AbstractRePrintExcelModelService) {    // 该类服务自行保存结果信息
            result = targetService.generateExcelModel(vo, resultInfo);
        } else {
            result = targetService.generateExcelModel(vo, resultInfo);
            rePrintService.saveExcelResultInfo(resultInfo);
        }
        return result;
    }
}
