/*
 * Struts result that renders an Excel template at the result location into the HTTP response as an
 * Excel download. It first hands the location to the action, puts the action's Excel model on the
 * value stack so template tags can resolve it, then chooses where resources are read from. Actions
 * that are themselves a ResourceContext supply resources and a second output stream, which is
 * chained with the response stream. ExcelUtils.export then writes the rendered workbook, and the
 * streams are flushed and closed.
 */
package com.belvalin.wsscclib.exceltemplate.web.struts2;

import com.opensymphony.xwork2.ActionInvocation;
import com.belvalin.wsscclib.exceltemplate.ExcelUtils;
import com.belvalin.wsscclib.exceltemplate.ResourceContext;
import com.belvalin.wsscclib.exceltemplate.impl.ServletResourceContext;
import com.belvalin.wsscclib.exceltemplate.web.ChainOutputStream;
import com.belvalin.wsscclib.exceltemplate.web.ExcelModelSupport;
import com.belvalin.wsscclib.exceltemplate.web.ResultLocationAware;

import java.io.OutputStream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.dispatcher.StrutsResultSupport;

/**
 * 支持导出excel模板文件的struts2的result。根据结果的位置导出对应的excel模板用于下载
 * <br/>使用此类需要在struts的配置文件中注册此result类，如：<br/>
 * <result-types><br/>
 * <result-type name="excelTemplate" class="com.belvalin.wsscclib.exceltemplate.web.struts2.ExcelTemplateResult"/><br/>
 * </result-types>
 *
 */
public class ExcelTemplateResult extends StrutsResultSupport {

    protected void doExecute(String finalLocation, ActionInvocation invocation) throws Exception {
        // The servlet response is taken from the invocation context, not from a request-scoped
        // helper.
        HttpServletResponse response = (HttpServletResponse) invocation.getInvocationContext().get(HTTP_RESPONSE);
        response.setHeader("Content-disposition", "inline");
        response.setContentType("application/vnd.ms-excel");

        // The location must be set before the model is built so the action can use it while
        // generating the model.
        if (invocation.getAction() instanceof ResultLocationAware) {
            ResultLocationAware locationAware = (ResultLocationAware) invocation.getAction();
            locationAware.setLocation(finalLocation);
        }

        if (invocation.getAction() instanceof ExcelModelSupport) {
            ExcelModelSupport model = ((ExcelModelSupport) invocation.getAction());
            // getExcelModel caches, so both calls return one object; the containment check keeps a
            // repeated execution from pushing the model twice.
            if (!invocation.getStack().getRoot().contains(model.getExcelModel())) {
                invocation.getStack().push(model.getExcelModel());
            }
        }
        ResourceContext resourceContext = null;
        // An action implementing ResourceContext overrides where templates are loaded from;
        // otherwise the servlet context is used.
        if (invocation.getAction() instanceof ResourceContext) {
            resourceContext = (ResourceContext) invocation.getAction();
        } else {
            resourceContext = new ServletResourceContext((ServletContext) invocation.getInvocationContext().get(SERVLET_CONTEXT));
        }

        OutputStream outputStream = null;
        OutputStream resourceOutputStream = null;
        // Such an action also gets a copy of the output: its own stream is chained with the
        // response stream for the same location.
        if (invocation.getAction() instanceof ResourceContext) {
            resourceOutputStream = ((ResourceContext) invocation.getAction()).getResourceOutputStream(finalLocation);
            outputStream = new ChainOutputStream(resourceOutputStream, response.getOutputStream());
        } else {
            outputStream = response.getOutputStream();
        }


        try {
            // Template expressions are evaluated against the invocation's value stack, which now
            // holds the pushed model.
            ExcelUtils.export(resourceContext, finalLocation, invocation.getInvocationContext().getValueStack(), outputStream);
        } catch (RuntimeException e) {
            // A failed export still releases the action's stream; the response stays open for the error.
            if (resourceOutputStream != null) resourceOutputStream.close();
            throw e;
        }
        // Only reached after a successful export; on failure only the action's resource stream is
        // closed.
        outputStream.flush();
        outputStream.close();
    }
}
