/*
 * Implements BbDataSourceDAO with no own code; AbstractHibernateDAOImpl supplies all operations.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbDataSourceDAO;

@SuppressWarnings("unchecked")
public class BbDataSourceDAOImpl extends AbstractHibernateDAOImpl implements BbDataSourceDAO {

}
