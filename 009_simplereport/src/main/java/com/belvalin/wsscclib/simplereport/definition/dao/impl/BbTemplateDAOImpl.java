/*
 * Implements BbTemplateDAO with no code beyond AbstractHibernateDAOImpl's.
 */
package com.belvalin.wsscclib.simplereport.definition.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.definition.dao.BbTemplateDAO;

@SuppressWarnings("unchecked")
public class BbTemplateDAOImpl extends AbstractHibernateDAOImpl implements BbTemplateDAO {

}
