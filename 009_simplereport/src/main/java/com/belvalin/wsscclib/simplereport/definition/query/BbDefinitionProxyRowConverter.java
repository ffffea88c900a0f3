/*
 * Turns a page of BbDefinition rows into BbDefinitionProxy rows. It fetches the bbqbs for every
 * row's id in one service call, then copies each row's bean properties into a new proxy and
 * attaches its bbqb list. The service must be injected before convert is called.
 */
package com.belvalin.wsscclib.simplereport.definition.query;

import com.belvalin.framework.core5.util.CollectionUtils;
import com.belvalin.wsscclib.pagequery.RowsConverter;
import com.belvalin.wsscclib.simplereport.definition.bo.BbDefinition;
import com.belvalin.wsscclib.simplereport.definition.service.BbDefinitionService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.BeanUtils;

public class BbDefinitionProxyRowConverter implements RowsConverter
{
	private BbDefinitionService bbDefinitionService;

	public void setBbDefinitionService(BbDefinitionService bbDefinitionService)
	{
		this.bbDefinitionService = bbDefinitionService;
	}

	public List<Object> convert(List<?> sourceRows)
	{
		// A null or empty input is handed back unchanged, and the service is not called.
		if(CollectionUtils.isEmpty(sourceRows))
			return (List<Object>) sourceRows;
		
		List result = new ArrayList(sourceRows.size());
		String[] bbids = (String[]) CollectionUtils.collect(sourceRows, "id", String.class);
		Map bbqbs = this.bbDefinitionService.getBbqbsByBbids(bbids);
		Iterator iter = sourceRows.iterator();
		while(iter.hasNext())
		{
			BbDefinition bbd = (BbDefinition) iter.next();
			BbDefinitionProxy proxy = new BbDefinitionProxy();
			// Spring copies the properties first, so the bbqb list set afterwards cannot be
			// overwritten by the copy.
			BeanUtils.copyProperties(bbd, proxy);
			// A bbid missing from the map yields null, and the proxy's code and name strings
			// become null.
			proxy.setBbqbs((List)bbqbs.get(bbd.getId()));
			result.add(proxy);
		}
		return result;
	}

	public Object convert(Object sourceRow)
	{
		return null;
	}
}
