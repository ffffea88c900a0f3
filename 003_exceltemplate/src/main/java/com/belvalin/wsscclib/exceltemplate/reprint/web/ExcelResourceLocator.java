package com.belvalin.wsscclib.exceltemplate.reprint.web;

import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseResultInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseTemplateInfo;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Supplies the template to read and the destination for the filled result. Both methods receive
 * the template info loaded for the current location.
 */
public interface ExcelResourceLocator {
    /**
     * 为打印提供模板资源
     *
     * @param templateInfo 模板信息
     * @return 模板输入流
     */
    InputStream getTemplateInputStream(BaseTemplateInfo templateInfo);

    /**
     * 为打印提供结果资源
     *
     * @param templateInfo 模板信息
     * @param resultInfo   结果信息
     * @return 输出到文件或者其他资源
     */
    OutputStream getResultOutputStream(BaseTemplateInfo templateInfo, BaseResultInfo resultInfo);
}
