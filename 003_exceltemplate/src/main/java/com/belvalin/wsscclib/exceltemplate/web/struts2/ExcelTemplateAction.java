/*
 * Struts action that produces the model for an Excel template export. The container injects a
 * model service and an executor; getValueObject builds the service's value object from its generic
 * type, and getExcelModel runs the service through the executor once and caches the result.
 * ExcelTemplateResult first calls setLocation, then reads getExcelModel and pushes it onto the
 * value stack. If a model service is set, the executor must be set too before getExcelModel is
 * first called. Workbook protection flags are only stored and exposed here.
 */
package com.belvalin.wsscclib.exceltemplate.web.struts2;

import com.belvalin.framework.core.web.struts2.action.BaseAction;
import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.framework.core5.util.GenericsUtils;
import com.belvalin.wsscclib.exceltemplate.web.ExcelModelService;
import com.belvalin.wsscclib.exceltemplate.web.ExcelModelServiceTxExecutor;
import com.belvalin.wsscclib.exceltemplate.web.ExcelModelSupport;
import com.belvalin.wsscclib.exceltemplate.web.ResultLocationAware;

import java.lang.reflect.Modifier;

public class ExcelTemplateAction extends BaseAction implements ExcelModelSupport, ResultLocationAware {
    private String location;
    private ValueObject valueObject;
    private ExcelModelService<ValueObject> modelService;
    private ExcelModelServiceTxExecutor modelServiceTxExecutor;
    protected Object excelModel;
    private boolean workbookProtect = false;//是否保护工作表
    private String workbookProtectPassword = "default";//工作表保护密码

    public void setWorkbookProtect(boolean workbookProtect) {
        this.workbookProtect = workbookProtect;
    }

    public void setWorkbookProtectPassword(String workbookProtectPassword) {
        this.workbookProtectPassword = workbookProtectPassword;
    }

    public String getWorkbookProtectPassword() {
        return workbookProtectPassword;
    }

    public boolean isWorkbookProtect() {
        return workbookProtect;
    }

    public void setModelService(ExcelModelService<ValueObject> modelService) {
        this.modelService = modelService;
    }

    public void setModelServiceTxExecutor(ExcelModelServiceTxExecutor modelServiceTxExecutor) {
        this.modelServiceTxExecutor = modelServiceTxExecutor;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return location;
    }

    public ValueObject getValueObject() {
        // The value object is built once and reused; without a model service there is nothing to
        // infer its type from, so this stays null unless set elsewhere.
        if (valueObject == null && modelService != null) {
            try {
                // Reads the type argument T that the service's class gives ExcelModelService; a
                // service declared as ExcelModelService<OrderVo> yields OrderVo.class.
                Class<?> clazz = GenericsUtils.getSuperClassGenericType(modelService.getClass(), ExcelModelService.class, 0);
                // 仅实例化非接口、非抽象的值对象类型
                if (!clazz.isInterface() && (clazz.getModifiers() & Modifier.ABSTRACT) != Modifier.ABSTRACT) {
                    // Needs an accessible no-argument constructor. For an interface or abstract
                    // type nothing is created, so the service receives null.
                    valueObject = (ValueObject) clazz.newInstance();
                }
            } catch (Exception e) {
                // Reflection failures are rethrown unchecked, so the request fails instead of
                // continuing without a value object.
                throw new RuntimeException(e);
            }
        }
        return valueObject;
    }

    public Object getExcelModel() {

        // The service runs at most once per action instance; later calls, including both calls
        // made by the result, return the same cached object.
        if (excelModel == null && modelService != null) {
            // Goes through the executor rather than calling the service itself.
            excelModel = modelServiceTxExecutor.execute(modelService,getValueObject());
        }
        return excelModel;
    }

    protected String operate() {
        return "success";
    }
}
