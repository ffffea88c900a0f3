/*
 * Looks up a DataSourceProvider by type key in a map set from outside and runs the given command
 * with it; an unknown type throws rather than being skipped.
 */
package com.belvalin.wsscclib.simplereport.datasource;

import java.util.Map;

/**
 * 数据源工厂，用于统一注入DataSourceProvider，集中管理数据源加工过程
 * 
 */
public class DataSourceProviderFactory
{
	// 注入DataSourceProvider集合，按类型区分
	private Map<String, DataSourceProvider> providers;

	public void setProviders(Map<String, DataSourceProvider> providers)
	{
		this.providers = providers;
	}

	public DataSourceProvider getDataSourceProvider(String type)
	{
		// setProviders must be called first: until then the map is null and this throws
		// NullPointerException.
		return providers.get(type);
	}

	/**
	 * 进入加工数据源
	 * 
	 * @param providerType 加工数据类型
	 * @param dataSource 数据源加工指令
	 * @param dataSourceParameter 数据源加工parameter输入输出，会自动将参数的出参复制到该输入输出参数中
	 */
	public void executeDataSource(String providerType, String dataSource,
			DataSourceParameter dataSourceParameter)
	{
		DataSourceProvider dataSourceProvider = getDataSourceProvider(providerType);

		if (dataSourceProvider != null)
		{
			dataSourceProvider.execute(dataSource, dataSourceParameter);
		}
		else
		{
			throw new IllegalArgumentException("DataSourceProvider with type "
					+ providerType + " not exist");
		}
	}
}
