package com.belvalin.wsscclib.ruleengine.engine.processors;

public interface SqlDAO {

	/**
	 * 执行sql语句
	 * @param sql
	 * @return 执行结果
	 */
	String executeSql(String sql);
	
	/**
	 * 执行存储过程
	 * @param callSql
	 * @return 执行结果
	 */
	String executeStoreProcedure(String callSql);
}
