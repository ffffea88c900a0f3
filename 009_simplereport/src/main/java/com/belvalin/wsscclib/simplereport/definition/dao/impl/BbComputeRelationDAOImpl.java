/*
 * A second empty BbInnerRelationDAO implementation that relies wholly on AbstractHibernateDAOImpl.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbInnerRelationDAO;

@SuppressWarnings({"unchecked"})
public class BbComputeRelationDAOImpl extends AbstractHibernateDAOImpl implements BbInnerRelationDAO {

}
