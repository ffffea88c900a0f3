/*
 * Runs rule expressions against the database through the inherited JdbcTemplate. For plain SQL, it
 * returns the first column of the first row as text. For a stored procedure, getRealSp first
 * rewrites the name into a JDBC call escape. The rewritten call has a leading return value and two
 * trailing out parameters, which carry a return code and a message. A nonzero return code becomes
 * a NativeRuleException; otherwise the return value is given back as text.
 */
package com.belvalin.wsscclib.ruleengine.engine.processors.impl;

import com.belvalin.framework.core.dao.impl.AbstractJdbcDAOImpl;
import com.belvalin.wsscclib.ruleengine.engine.processors.SqlDAO;
import com.belvalin.wsscclib.ruleengine.exception.BadRuleGrammarException;
import com.belvalin.wsscclib.ruleengine.exception.NativeRuleException;

import java.sql.CallableStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.apache.commons.lang.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.CallableStatementCallback;
import org.springframework.jdbc.core.ResultSetExtractor;

public class SqlDAOImpl extends AbstractJdbcDAOImpl implements SqlDAO {

	@Override
	public String executeSql(String sql) {
		return (String) getJdbcTemplate().query(sql, new ResultSetExtractor() {

			@Override
			public Object extractData(ResultSet rs)
					throws SQLException, DataAccessException {
				// No row gives null, while a SQL NULL in the first column gives an empty string,
				// so callers can tell the two apart.
				if (rs.next()) {
					Object result = rs.getObject(1);
					return result == null ? "" : result.toString();
				}
				return null;
			}
		});
	}
	
	/**
	 * Examples: "SP_TEST " becomes "{? = call SP_TEST(?,?)}"; "SP_TEST(  )" becomes "{? = call
	 * SP_TEST(?,?)}"; "SP_TEST(1,2 )" becomes "{? = call SP_TEST(1,2 ,?,?)}". Any text after the
	 * last ')' is kept.
	 */
	protected static String getRealSp(String sp) {
		sp = sp.trim();
		StringBuffer buffer = new StringBuffer(sp.length() + 15);
		buffer.append("{? = call ");
		int lpos = sp.indexOf('(');
		int rpos = sp.lastIndexOf(')');
		if (lpos >= 0) {
			// When there is no ')', rpos is -1, so it also lands here.
			if (rpos < lpos) {
				throw new BadRuleGrammarException("存储过程" + sp + "缺少右括号");
			}
			String rawParams = sp.substring(lpos + 1, rpos);
			buffer.append(sp.substring(0, lpos + 1));
			if (StringUtils.isBlank(rawParams)) {
				buffer.append("?,?");
			} else {
				buffer.append(rawParams).append(",?,?");
			}
			buffer.append(sp.substring(rpos));
			sp = buffer.toString();
		} else {
			buffer.append(sp).append("(?,?)");
		}
		buffer.append("}");
		return buffer.toString();
	}

	@Override
	public String executeStoreProcedure(String sp) {
		return (String) getJdbcTemplate().execute(getRealSp(sp), new CallableStatementCallback() {
			@Override
			public Object doInCallableStatement(CallableStatement cst)
					throws SQLException, DataAccessException {
				// Index 1 is the "? =" return value, and indexes 2 and 3 are the two appended
				// placeholders; this holds only while the original arguments are written inline
				// rather than as '?'.
				cst.registerOutParameter(1, Types.VARCHAR);
				cst.registerOutParameter(2, Types.INTEGER);
				cst.registerOutParameter(3, Types.VARCHAR);
				cst.execute();
				// The return code is checked before the result is read, so a failed call never
				// yields a value.
				int retCode = cst.getInt(2);
				if (retCode != 0) {
					throw new NativeRuleException(retCode, cst.getString(3));
				}
				Object result = cst.getObject(1);
				return result == null ? "" : result.toString();
			}
		});
	}
	
	/**
	 * Prints the rewritten call for a bare name, empty brackets, one argument and two arguments.
	 */
	public static void main(String[] args) {
		System.out.println(getRealSp("SP_TEST "));
		System.out.println(getRealSp("SP_TEST(  )"));
		System.out.println(getRealSp("SP_TEST(1  )"));
		System.out.println(getRealSp("SP_TEST(1,2 )"));
	}

}
