/*
 * Implements BbDataItemDAO purely by inheriting from AbstractHibernateDAOImpl, adding no code.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbDataItemDAO;

@SuppressWarnings("unchecked")
public class BbDataItemDAOImpl extends AbstractHibernateDAOImpl implements BbDataItemDAO {

}
