/*
 * Implements BbDefinitionDAO; all of its behaviour is inherited from AbstractHibernateDAOImpl.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbDefinitionDAO;

@SuppressWarnings("unchecked")
public class BbDefinitionDAOImpl extends AbstractHibernateDAOImpl implements BbDefinitionDAO {

}
