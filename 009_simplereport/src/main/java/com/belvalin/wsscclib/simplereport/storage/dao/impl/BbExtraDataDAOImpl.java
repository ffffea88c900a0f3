/*
 * Removes every BB_EXTRA_DATA row for one recid. It runs a plain JDBC delete on the Hibernate
 * session's own connection, inside a HibernateTemplate callback, so the work uses that session.
 */
package com.belvalin.wsscclib.simplereport.storage.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.storage.dao.BbExtraDataDAO;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class BbExtraDataDAOImpl extends AbstractHibernateDAOImpl implements BbExtraDataDAO{
	
	public void deleteAll(final String recid){
		getHibernateTemplate().execute(
				new HibernateCallback(){
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						// This SQL goes straight to the table, so entities that the session has
						// already loaded for these rows are neither updated nor evicted.
						PreparedStatement ptmt = session.connection().prepareStatement("delete from BB_EXTRA_DATA where recid=?");
						try {
							// A null recid deletes nothing, because recid=NULL is never true in
							// SQL.
							ptmt.setString(1, recid);
							ptmt.execute();
						} finally {
							// Closing the statement in finally frees it even when execute throws.
							// The connection belongs to the session and is left open.
							ptmt.close();
						}
						// The template's result is not used by deleteAll, so the callback returns
						// null.
						return null;
					}
					
				}
		);
	}

}
