package com.belvalin.wsscclib.simplereport.datasource;

/**
 * 数据源进入的接口，用于执行数据源加工
 * 
 */
public interface DataSourceProvider
{
	/**
	 * 数据源加工执行
	 * 
	 * @param datasourceCommand 执行命令,SQL或者其他数据源规定语法
	 * @param parameter 返回参数,如果有出参返回，则需要设定值到parameter中
	 */
	void execute(String datasourceCommand, DataSourceParameter parameter);
}
