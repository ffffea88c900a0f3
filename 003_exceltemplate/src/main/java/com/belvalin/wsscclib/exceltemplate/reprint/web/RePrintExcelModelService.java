package com.belvalin.wsscclib.exceltemplate.reprint.web;

import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseResultInfo;

/**
 * Builds the model for one template. The dispatcher needs resultInfo's template code, and fields
 * set here are saved with the result.
 */
public interface RePrintExcelModelService<T extends ValueObject> {

    /**
     * <b> 生成整个EXCEL MODEL模型 </b>
     * <p>
     * 请把所有命令中使用到的变量通通放到model中返回
     * </p>
     *
     * @param vo 对应的传入参数，由Action取得传递进来
     * @param resultInfo 结果信息
     * @return excel model
     */
    public Object generateExcelModel(T vo, BaseResultInfo resultInfo);


}
