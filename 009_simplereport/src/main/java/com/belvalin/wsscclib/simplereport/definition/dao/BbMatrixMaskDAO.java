/*
 * Declares nothing beyond what AbstractHibernateDAO already provides.
 */
package com.belvalin.wsscclib.simplereport.definition.dao;

import com.belvalin.framework.core.dao.AbstractHibernateDAO;

@SuppressWarnings("unchecked")
public interface BbMatrixMaskDAO extends AbstractHibernateDAO {

}
