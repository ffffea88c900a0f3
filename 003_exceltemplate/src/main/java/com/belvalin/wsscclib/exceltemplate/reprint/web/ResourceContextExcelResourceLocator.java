/*
 * Resolves the streams for a template record. The template is read from templateContext at
 * templateFolder + code + ".xls", and each result is written to resultContext under a folder named
 * by the template code. For code "INV", folder "tpl/" and result id 42, the paths are
 * "tpl/INV.xls" and "INV/42.xls".
 */
package com.belvalin.wsscclib.exceltemplate.reprint.web;

import com.belvalin.wsscclib.exceltemplate.ResourceContext;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseResultInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseTemplateInfo;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the template "&lt;templateFolder&gt;&lt;code&gt;.xls" from one resource context and archives
 * each filled result as "&lt;code&gt;/&lt;result id&gt;.xls" in another.
 */
public class ResourceContextExcelResourceLocator implements ExcelResourceLocator {
    private ResourceContext templateContext;
    private ResourceContext resultContext;
    /**
     * The folder is prefixed without a separator, so a non-empty folder needs its trailing "/";
     * the default "" looks up code.xls at the top level.
     */
    private String templateFolder = "";

    public void setTemplateContext(ResourceContext templateContext) {
        this.templateContext = templateContext;
    }

    public void setResultContext(ResourceContext resultContext) {
        this.resultContext = resultContext;
    }

    public void setTemplateFolder(String templateFolder) {
        this.templateFolder = templateFolder;
    }

    public InputStream getTemplateInputStream(BaseTemplateInfo templateInfo) {
        return templateContext.getResourceAsStream(templateFolder + templateInfo.getCode() + ".xls");
    }

    public OutputStream getResultOutputStream(BaseTemplateInfo templateInfo, BaseResultInfo resultInfo) {
        return resultContext.getResourceOutputStream(templateInfo.getCode() + "/" + resultInfo.getId() + ".xls");
    }
}
