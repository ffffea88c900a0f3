/*
 * Implements BbCommonYaxisitemDAO with no code of its own; every operation is inherited from
 * AbstractHibernateDAOImpl.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbCommonYaxisitemDAO;

@SuppressWarnings("unchecked")
public class BbCommonYaxisitemDAOImpl extends AbstractHibernateDAOImpl implements BbCommonYaxisitemDAO {

}
