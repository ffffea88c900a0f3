/*
 * Implements BbMatrixMaskDAO without own code, inheriting all from AbstractHibernateDAOImpl.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbMatrixMaskDAO;

@SuppressWarnings("unchecked")
public class BbMatrixMaskDAOImpl extends AbstractHibernateDAOImpl implements BbMatrixMaskDAO {

}
