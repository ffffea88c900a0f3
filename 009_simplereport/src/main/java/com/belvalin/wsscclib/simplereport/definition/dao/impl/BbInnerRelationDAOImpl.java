/*
 * Implements BbInnerRelationDAO with no added code, all from AbstractHibernateDAOImpl.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbInnerRelationDAO;

@SuppressWarnings({"unchecked"})
public class BbInnerRelationDAOImpl extends AbstractHibernateDAOImpl implements BbInnerRelationDAO {

}
