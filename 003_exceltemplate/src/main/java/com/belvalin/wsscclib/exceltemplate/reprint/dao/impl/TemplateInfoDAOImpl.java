package com.belvalin.wsscclib.exceltemplate.reprint.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.exceltemplate.reprint.dao.TemplateInfoDAO;
import com.belvalin.wsscclib.exceltemplate.reprint.model.bo.TemplateInfo;

/**
 * @see TemplateInfoDAO
 */
public class TemplateInfoDAOImpl extends AbstractHibernateDaoImpl<TemplateInfo>
		implements TemplateInfoDAO {

}
