/*
 * Looks up entities of the configured class with a Hibernate Criteria. It adds exact-match
 * conditions on the definition id, year and qblx.
 */
package com.belvalin.wsscclib.simplereport.storage.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.storage.dao.BbRecordDAO;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

public class BbRecordDAOImpl extends AbstractHibernateDAOImpl implements BbRecordDAO{

	public List getRecords(String bbid, String qblx, String year) {
		// getEntityClass comes from the base class, so this DAO queries whichever entity it is
		// configured for.
		Criteria criteria = getSession().createCriteria(getEntityClass());
		// The path goes through the bbDefinition association to that entity's id.
		criteria.add(Restrictions.eq("bbDefinition.id", bbid));
		criteria.add(Restrictions.eq("year", year));
		criteria.add(Restrictions.eq("qblx", qblx));
		// The result holds every row that meets all three conditions, and is an empty list when
		// none match.
		return criteria.list();
	}

}
