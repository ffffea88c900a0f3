/*
 * Read and save operations for a report definition and the parts attached to it, most looked up by
 * bbid.
 */
package com.belvalin.wsscclib.simplereport.definition.service;

import com.belvalin.wsscclib.simplereport.definition.bo.BbDataSource;
import com.belvalin.wsscclib.simplereport.definition.bo.BbDefinition;
import com.belvalin.wsscclib.simplereport.definition.bo.BbSystem;
import com.belvalin.wsscclib.simplereport.definition.bo.BbTemplate;

import java.util.List;
import java.util.Map;

public interface BbDefinitionService
{
	BbDefinition getBbDefinition(String bbid);
	
	void saveBbDefinition(BbDefinition bbDefinition);
	
	BbSystem getBbSystem(String year);
	
	BbTemplate getTemplate(String bbid);
	
	BbDataSource getDataSource(String bbid);
	
	List getBalanceRelations(String bbid);
	
	List getComputeRelations(String bbid);
	
	List getXaxisDefinitions(String bbid);
	
	List getExtitemDefinitions(String bbid);
	
	List getBbqbs(String bbid);
	
	List getXaxisGroups(String bbid);
	
	List getMatrixMasks(String bbid);

	List getYaxisDefinitions(String bbid);
	
	/**
	 * Returns bbqb lists grouped by bbid for many definitions at once.
	 * BbDefinitionProxyRowConverter uses it to cover a whole page in one call.
	 */
	Map getBbqbsByBbids(String[] bbids);
}
