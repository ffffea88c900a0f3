package com.belvalin.wsscclib.exceltemplate.reprint.dao.impl;

import com.belvalin.framework.core5.dao.impl.AbstractHibernateDaoImpl;
import com.belvalin.wsscclib.exceltemplate.reprint.dao.ResultInfoDAO;
import com.belvalin.wsscclib.exceltemplate.reprint.model.bo.ResultInfo;

/**
 * @see ResultInfoDAO
 */
public class ResultInfoDAOImpl extends AbstractHibernateDaoImpl<ResultInfo> implements ResultInfoDAO {

}
