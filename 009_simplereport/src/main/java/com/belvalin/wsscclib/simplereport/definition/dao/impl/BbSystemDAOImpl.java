/*
 * Implements BbSystemDAO purely through inheritance from AbstractHibernateDAOImpl.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbSystemDAO;

@SuppressWarnings("unchecked")
public class BbSystemDAOImpl extends AbstractHibernateDAOImpl implements BbSystemDAO {

}
