/*
 * A concrete DAO that inherits everything from the Hibernate base class and adds nothing.
 */
package com.belvalin.wsscclib.simplereport.storage.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.storage.dao.BbRecchangeTrackDAO;

public class BbRecchangeTrackDAOImpl extends AbstractHibernateDAOImpl implements BbRecchangeTrackDAO {

}
