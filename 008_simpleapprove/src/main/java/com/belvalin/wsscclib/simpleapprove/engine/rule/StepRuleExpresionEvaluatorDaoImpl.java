/*
 * Evaluates an already substituted rule condition by appending it to a count query over dual and
 * running it through the Hibernate template.
 */
package com.belvalin.wsscclib.simpleapprove.engine.rule;

import java.sql.SQLException;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 以数据库计算规则表达式：表达式为 SQL 条件，在 dual 上成立即为真。
 */
public class StepRuleExpresionEvaluatorDaoImpl extends HibernateDaoSupport {

	public boolean execute(final String parsedExpression) {
		Number count = getHibernateTemplate().execute(new HibernateCallback<Number>() {
			public Number doInHibernate(Session session) throws HibernateException, SQLException {
				// The expression goes after where as it is, e.g. 5 > 3 gives select count(*) from
				// dual where 5 > 3, which counts 1.
				return (Number) session.createSQLQuery("select count(*) from dual where " + parsedExpression).uniqueResult();
			}
		});
		// count(*) always returns one row, so count is not null; a false condition gives 0 and
		// therefore false.
		return count.intValue() > 0;
	}
}
