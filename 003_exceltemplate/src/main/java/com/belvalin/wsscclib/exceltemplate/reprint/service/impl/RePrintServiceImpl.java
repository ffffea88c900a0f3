/*
 * Implements RePrintService over two DAOs injected by setters. Both methods copy properties with
 * Spring's BeanUtils between the plain model classes and their bo entity counterparts, so callers
 * only handle the model classes.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.service.impl;

import com.belvalin.wsscclib.exceltemplate.reprint.dao.ResultInfoDAO;
import com.belvalin.wsscclib.exceltemplate.reprint.dao.TemplateInfoDAO;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseResultInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseTemplateInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.model.bo.ResultInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.model.bo.TemplateInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.service.RePrintService;

import java.util.Date;

import org.springframework.beans.BeanUtils;

public class RePrintServiceImpl implements RePrintService {


    private ResultInfoDAO resultInfoDAO;
    private TemplateInfoDAO templateInfoDAO;

    public void setTemplateInfoDAO(TemplateInfoDAO templateInfoDAO) {
        this.templateInfoDAO = templateInfoDAO;
    }

    public void setResultInfoDAO(ResultInfoDAO resultInfoDAO) {
        this.resultInfoDAO = resultInfoDAO;
    }

    /**
     * Stamps the creation time, copies the value into a new entity and saves it. The generated id
     * is then written back, so the caller's object identifies the saved record.
     */
    public void saveExcelResultInfo(BaseResultInfo resultInfo) {
        // The time is set on the caller's object before the copy, so the caller and the saved
        // entity carry the same creation time.
        resultInfo.setCreateTime(new Date());
        ResultInfo result = new ResultInfo();
        BeanUtils.copyProperties(resultInfo, result);
        resultInfoDAO.save(result);
        resultInfo.setId(result.getId());
    }

    /**
     * The template code is the key passed to load. The entity is copied into a fresh
     * BaseTemplateInfo, so setting fields on the returned object does not touch the loaded entity.
     */
    public BaseTemplateInfo getTemplateInfo(String code) {
        TemplateInfo templateInfo = templateInfoDAO.load(code);
        BaseTemplateInfo result = new BaseTemplateInfo();
        BeanUtils.copyProperties(templateInfo, result);
        return result;
    }
}
