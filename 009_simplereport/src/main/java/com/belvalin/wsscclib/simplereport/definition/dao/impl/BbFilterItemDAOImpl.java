/*
 * Implements BbFilterItemDAO with no own code, relying on AbstractHibernateDAOImpl.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbFilterItemDAO;

@SuppressWarnings("unchecked")
public class BbFilterItemDAOImpl extends AbstractHibernateDAOImpl implements BbFilterItemDAO {


}
