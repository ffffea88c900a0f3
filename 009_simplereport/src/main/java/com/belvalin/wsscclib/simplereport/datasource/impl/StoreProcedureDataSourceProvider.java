/*
 * Runs a stored procedure named by the command over the Hibernate session's JDBC connection. It
 * passes five text inputs read from the parameter and writes the integer code and message the
 * procedure returns back into that same parameter.
 */
package com.belvalin.wsscclib.simplereport.datasource.impl;

import com.belvalin.framework.core.dao.impl.AbstractHibernateDAOImpl;
import com.belvalin.framework.core5.util.DateUtils;
import com.belvalin.wsscclib.simplereport.datasource.DataSourceParameter;
import com.belvalin.wsscclib.simplereport.datasource.DataSourceProvider;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;

public class StoreProcedureDataSourceProvider extends AbstractHibernateDAOImpl
		implements DataSourceProvider
{
	public void execute(final String dataSource,
			final DataSourceParameter dataSourceParameter)
	{
		getHibernateTemplate().execute(new HibernateCallback()
		{
			@Override
			public Object doInHibernate(Session session)
					throws HibernateException, SQLException
			{
				// Flushing first lets the procedure see changes still pending in the session.
				session.flush();

				// The command is put into the call text as it stands, so it must name a procedure
				// taking seven parameters: five inputs, then two outputs.
				CallableStatement cst = session.connection().prepareCall(
						"{call " + dataSource + "(?,?,?,?,?,?,?)}");

				try
				{
					// 从数据源参数获取输入参数
					cst.setString(1, dataSourceParameter.getRecordId());
					cst.setString(2, dataSourceParameter.getQblx());
					cst.setString(3, dataSourceParameter.getArea());
					// Start and end dates are passed as yyyyMMdd text.
					cst.setString(4,
							DateUtils.format(dataSourceParameter.getStartDate(),
									"yyyyMMdd"));
					cst.setString(5,
							DateUtils.format(dataSourceParameter.getEndDate(),
									"yyyyMMdd"));

					// 注册输出参数
					cst.registerOutParameter(6, Types.INTEGER);
					cst.registerOutParameter(7, Types.VARCHAR);

					cst.execute();

					// The outputs are read only after execute has run, since that is when they are
					// filled.
					dataSourceParameter.setReturnCode(cst.getInt(6));
					dataSourceParameter.setReturnMsg(cst.getString(7));
				}
				finally
				{
					// The statement is closed even when execution throws.
					cst.close();
				}

				return null;
			}
		});
	}
}
