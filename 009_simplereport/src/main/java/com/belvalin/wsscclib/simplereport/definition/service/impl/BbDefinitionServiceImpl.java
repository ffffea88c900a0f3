/*
 * Implements BbDefinitionService by delegating each call to an injected DAO, with no caching and
 * no extra state. Single objects come from load with the id or year as key. Lists come from findBy
 * with a bbid-only criteria map and a fixed sort, from the DAOs' own getItems, or from
 * findByBbids. Every DAO that a called method uses must be set through its setter first, or that
 * method fails with a null reference.
 */
package com.belvalin.wsscclib.simplereport.definition.service.impl;

import com.belvalin.framework.core.bo.Sorts;
import com.belvalin.framework.core5.util.CollectionUtils;
import com.belvalin.framework.core5.util.MapUtils;
import com.belvalin.wsscclib.simplereport.definition.bo.BbDataSource;
import com.belvalin.wsscclib.simplereport.definition.bo.BbDefinition;
import com.belvalin.wsscclib.simplereport.definition.bo.BbSystem;
import com.belvalin.wsscclib.simplereport.definition.bo.BbTemplate;
import com.belvalin.wsscclib.simplereport.definition.dao.BbBbqbDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbCommonYaxisitemDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbDataItemDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbDataSourceDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbDefinitionDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbExtitemDefinitionDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbFilterItemDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbInnerRelationDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbMatrixMaskDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbSystemDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbTemplateDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbXaxisDefinitionDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbXaxisGroupDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbYaxisDefinitionDAO;
import com.belvalin.wsscclib.simplereport.definition.service.BbDefinitionService;

import java.util.List;
import java.util.Map;

public class BbDefinitionServiceImpl implements BbDefinitionService
{
	private BbDefinitionDAO bbDefinitionDAO;
	private BbSystemDAO bbSystemDAO;
	private BbDataItemDAO bbDataItemDAO;
	private BbCommonYaxisitemDAO bbCommonYaxisitemDAO;
	private BbFilterItemDAO bbFilterItemDAO;
	private BbTemplateDAO bbTemplateDAO;
	private BbDataSourceDAO bbDataSourceDAO;
	private BbBbqbDAO bbBbqbDAO;
	/**
	 * The balance and compute relation fields share the BbInnerRelationDAO type. Each is filled by
	 * its own setter, so the two can be given different DAO instances.
	 */
	private BbInnerRelationDAO bbBalanceRelationDAO;
	private BbInnerRelationDAO bbComputeRelationDAO;
	private BbXaxisDefinitionDAO bbXaxisDefinitionDAO;
	private BbYaxisDefinitionDAO bbYaxisDefinitionDAO;
	private BbExtitemDefinitionDAO bbExtitemDefinitionDAO;
	private BbXaxisGroupDAO bbXaxisGroupDAO;
	private BbMatrixMaskDAO bbMatrixMaskDAO;
	
	/**
	 * A public no-argument constructor lets a container create the object before calling the
	 * setters.
	 */
	public BbDefinitionServiceImpl()
	{
	}

	public void setBbBalanceRelationDAO(BbInnerRelationDAO balanceRelationDAO)
	{
		bbBalanceRelationDAO = balanceRelationDAO;
	}

	public void setBbBbqbDAO(BbBbqbDAO bbBbqbDAO)
	{
		this.bbBbqbDAO = bbBbqbDAO;
	}

	public void setBbCommonYaxisitemDAO(BbCommonYaxisitemDAO bbCommonYaxisitemDAO)
	{
		this.bbCommonYaxisitemDAO = bbCommonYaxisitemDAO;
	}

	public void setBbDefinitionDAO(BbDefinitionDAO bbDefinitionDAO)
	{
		this.bbDefinitionDAO = bbDefinitionDAO;
	}

	public void setBbExtitemDefinitionDAO(BbExtitemDefinitionDAO bbExtitemDefinitionDAO)
	{
		this.bbExtitemDefinitionDAO = bbExtitemDefinitionDAO;
	}

	public void setBbFilterItemDAO(BbFilterItemDAO bbFilterItemDAO)
	{
		this.bbFilterItemDAO = bbFilterItemDAO;
	}

	public void setBbSystemDAO(BbSystemDAO bbSystemDAO)
	{
		this.bbSystemDAO = bbSystemDAO;
	}

	public void setBbTemplateDAO(BbTemplateDAO bbTemplateDAO)
	{
		this.bbTemplateDAO = bbTemplateDAO;
	}

	public void setBbXaxisDefinitionDAO(
			BbXaxisDefinitionDAO bbXaxisDefinitionDAO)
	{
		this.bbXaxisDefinitionDAO = bbXaxisDefinitionDAO;
	}

	public void setBbXaxisGroupDAO(BbXaxisGroupDAO bbXaxisGroupDAO)
	{
		this.bbXaxisGroupDAO = bbXaxisGroupDAO;
	}

	public void setBbYaxisDefinitionDAO(BbYaxisDefinitionDAO bbYaxisDefinitionDAO)
	{
		this.bbYaxisDefinitionDAO = bbYaxisDefinitionDAO;
	}

	public void setBbComputeRelationDAO(BbInnerRelationDAO computeRelationDAO)
	{
		bbComputeRelationDAO = computeRelationDAO;
	}

	public void setBbDataItemDAO(BbDataItemDAO bbDataItemDAO)
	{
		this.bbDataItemDAO = bbDataItemDAO;
	}

	public void setBbMatrixMaskDAO(BbMatrixMaskDAO bbMatrixMaskDAO)
	{
		this.bbMatrixMaskDAO = bbMatrixMaskDAO;
	}

	public void setBbDataSourceDAO(BbDataSourceDAO bbDataSourceDAO)
	{
		this.bbDataSourceDAO = bbDataSourceDAO;
	}

	/**
	 * Returns the BbSystem keyed by year; the DAO result is cast, so a null from load passes
	 * through as null.
	 */
	public BbSystem getBbSystem(String year)
	{
		return (BbSystem)bbSystemDAO.load(year);
	}

	public BbDefinition getBbDefinition(String bbid)
	{
		// Loads by report id and casts the result; this class adds no check for a missing row.
		return (BbDefinition)bbDefinitionDAO.load(bbid);
	}
	
	public void saveBbDefinition(BbDefinition bbDefinition)
	{
		bbDefinitionDAO.save(bbDefinition);
	}

	public BbTemplate getTemplate(String bbid)
	{
		return (BbTemplate)bbTemplateDAO.load(bbid);
	}
	
	public BbDataSource getDataSource(String bbid)
	{
		return (BbDataSource)bbDataSourceDAO.load(bbid);
	}

	/**
	 * Filters on bbid alone and orders by xh, then id ascending, so relations with equal xh keep a
	 * stable order.
	 */
	public List getBalanceRelations(String bbid)
	{
		return this.bbBalanceRelationDAO.findBy(
				MapUtils.asMap(new String[]{"bbid"}, new Object[]{bbid}), 
				new Sorts().add("xh", true).add("id", true), 
				null);
	}

	/**
	 * Uses the same criteria and order as getBalanceRelations, but on the compute relation DAO.
	 */
	public List getComputeRelations(String bbid)
	{
		return this.bbComputeRelationDAO.findBy(
				MapUtils.asMap(new String[]{"bbid"}, new Object[]{bbid}), 
				new Sorts().add("xh", true).add("id", true), 
				null);
	}

	/**
	 * getItems lets the DAO choose the criteria and order; nothing is sorted here.
	 */
	public List getExtitemDefinitions(String bbid)
	{
		return bbExtitemDefinitionDAO.getItems(bbid);
	}

	public List getXaxisDefinitions(String bbid)
	{
		return bbXaxisDefinitionDAO.getItems(bbid);
	}

	/**
	 * Orders by qblx alone, so the order among rows with equal qblx is left to the DAO.
	 */
	public List getBbqbs(String bbid)
	{
		return this.bbBbqbDAO.findBy(
				MapUtils.asMap(new String[]{"bbid"}, new Object[]{bbid}), 
				new Sorts().add("qblx", true), 
				null);
	}
	
	/**
	 * Matrix masks, x-axis groups and y-axis definitions all filter on bbid and order by id
	 * ascending.
	 */
	public List getMatrixMasks(String bbid)
	{
		return this.bbMatrixMaskDAO.findBy(
				MapUtils.asMap(new String[]{"bbid"}, new Object[]{bbid}), 
				new Sorts().add("id", true), 
				null);
	}

	public List getXaxisGroups(String bbid)
	{
		return this.bbXaxisGroupDAO.findBy(
				MapUtils.asMap(new String[]{"bbid"}, new Object[]{bbid}), 
				new Sorts().add("id", true), 
				null);
	}
	
	public List getYaxisDefinitions(String bbid)
	{
		return this.bbYaxisDefinitionDAO.findBy(
				MapUtils.asMap(new String[]{"bbid"}, new Object[]{bbid}), 
				new Sorts().add("id", true), 
				null);
	}
	
	/**
	 * No sort is given to findByBbids. groupBy keys each list by its bbid string, and within a
	 * group the rows keep the DAO's order. For example, ids {"1","2"} give a map from "1" and "2"
	 * to their own bbqb lists.
	 */
	public Map getBbqbsByBbids(String[] bbids)
	{
		List bbqbs = bbBbqbDAO.findByBbids(bbids);
		return CollectionUtils.groupBy(bbqbs, "bbid", String.class);
	}
}
