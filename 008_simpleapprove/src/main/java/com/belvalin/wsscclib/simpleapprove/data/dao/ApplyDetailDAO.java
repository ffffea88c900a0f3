/*
 * Declares detail-row queries by lsh, optionally narrowed by code, and a bulk delete of every row
 * for one lsh.
 */
package com.belvalin.wsscclib.simpleapprove.data.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;
import com.belvalin.wsscclib.simpleapprove.data.model.ApplyDetail;

import java.util.List;

public interface ApplyDetailDAO extends AbstractHibernateDAO {

    List<ApplyDetail> getApplyDetails(long lsh);

    List<ApplyDetail> getApplyDetails(long lsh, String code);

    void deleteByLsh(long lsh);

}
