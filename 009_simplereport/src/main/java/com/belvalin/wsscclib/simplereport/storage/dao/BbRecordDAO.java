/*
 * The inherited Hibernate DAO contract plus one exact-match lookup by bbid, qblx and year, taken
 * in that parameter order.
 */
package com.belvalin.wsscclib.simplereport.storage.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

import java.util.List;

public interface BbRecordDAO extends AbstractHibernateDAO {
	
	List getRecords(String bbid,String qblx,String year);
}
