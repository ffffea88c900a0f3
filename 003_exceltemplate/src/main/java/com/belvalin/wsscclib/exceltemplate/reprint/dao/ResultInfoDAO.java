/*
 * Declares the ResultInfo DAO by extending AbstractHibernateDao, adding no methods.
 */
package com.belvalin.wsscclib.exceltemplate.reprint.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.exceltemplate.reprint.model.bo.ResultInfo;

public interface ResultInfoDAO extends AbstractHibernateDao<ResultInfo> {

}
