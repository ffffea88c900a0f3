/*
 * Implements BbYaxisDefinitionDAO with no own code; every operation comes from
 * AbstractHibernateDAOImpl.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbYaxisDefinitionDAO;

@SuppressWarnings("unchecked")
public class BbYaxisDefinitionDAOImpl extends AbstractHibernateDAOImpl implements BbYaxisDefinitionDAO {

}
