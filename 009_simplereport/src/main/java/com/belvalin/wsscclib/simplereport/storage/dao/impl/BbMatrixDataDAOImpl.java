/*
 * Removes every BB_MATRIX_DATA row for one recid. It runs a raw JDBC delete on the Hibernate
 * session's connection through a HibernateTemplate callback.
 */
package com.belvalin.wsscclib.simplereport.storage.dao.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.wsscclib.simplereport.storage.dao.BbMatrixDataDAO;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class BbMatrixDataDAOImpl extends AbstractHibernateDAOImpl implements BbMatrixDataDAO {

	@Override
	public void deleteAll(final String recid) {
		getHibernateTemplate().execute(
				new HibernateCallback(){
					@Override
					public Object doInHibernate(Session session)
							throws HibernateException, SQLException {
						// The statement skips Hibernate's mapping. Matrix entities already held in
						// the session stay in memory after their rows are gone.
						PreparedStatement ptmt = session.connection().prepareStatement("delete from BB_MATRIX_DATA where recid=?");
						try {
							// When recid is null, nothing matches, since recid=NULL never
							// evaluates true in SQL.
							ptmt.setString(1, recid);
							ptmt.execute();
						} finally {
							// The finally block closes the statement even when execute fails. The
							// session's connection is not closed here.
							ptmt.close();
						}
						// The caller ignores the result, so the callback returns null.
						return null;
					}
					
				}
		);
		
		
	}

}
