/*
 * Contract for what reprinting needs from storage: saving a generated result record and fetching a
 * template by its code.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.service;

import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseResultInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseTemplateInfo;

public interface RePrintService {

    void saveExcelResultInfo(BaseResultInfo resultInfo);

    BaseTemplateInfo getTemplateInfo(String code);
}
