/*
 * Empty BbInnerRelationDAO implementation whose whole behaviour comes from
 * AbstractHibernateDAOImpl, as does BbComputeRelationDAOImpl's.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbInnerRelationDAO;

@SuppressWarnings({"unchecked"})
public class BbBalanceRelationDAOImpl extends AbstractHibernateDAOImpl implements BbInnerRelationDAO {

}
