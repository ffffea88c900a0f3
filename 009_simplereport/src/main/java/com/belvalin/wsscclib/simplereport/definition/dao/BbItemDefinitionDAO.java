/*
 * Generic DAO built on the typed core5 AbstractHibernateDao rather than the raw core one; the
 * extitem and x-axis definition DAOs reuse getItems(bbid).
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core5.dao.AbstractHibernateDao;
import com.belvalin.wsscclib.simplereport.definition.bo.BbItemDefinition;

import java.util.List;

@SuppressWarnings("unchecked")
public interface BbItemDefinitionDAO<T extends BbItemDefinition> extends AbstractHibernateDao<T> {

    List<T> getItems(String bbid);
}
