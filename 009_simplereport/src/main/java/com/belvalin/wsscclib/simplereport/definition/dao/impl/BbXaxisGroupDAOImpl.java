/*
 * Implements BbXaxisGroupDAO entirely through AbstractHibernateDAOImpl, adding no code.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbXaxisGroupDAO;

@SuppressWarnings("unchecked")
public class BbXaxisGroupDAOImpl extends AbstractHibernateDAOImpl implements BbXaxisGroupDAO {

}
