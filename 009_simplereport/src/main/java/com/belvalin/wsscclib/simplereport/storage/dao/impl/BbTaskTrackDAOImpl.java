/*
 * A concrete DAO that inherits all of its behavior from the Hibernate base class.
 */
package com.belvalin.wsscclib.simplereport.storage.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.storage.dao.BbTaskTrackDAO;

public class BbTaskTrackDAOImpl extends AbstractHibernateDAOImpl implements BbTaskTrackDAO{

}
