/*
 * Serves report system lookups straight from BbSystemDAO.
 */
package com.belvalin.wsscclib.simplereport.definition.service.impl;

import com.belvalin.framework.core.bo.Sorts;
import com.belvalin.wsscclib.simplereport.definition.bo.BbSystem;
import com.belvalin.wsscclib.simplereport.definition.dao.BbDataItemDAO;
import com.belvalin.wsscclib.simplereport.definition.dao.BbSystemDAO;
import com.belvalin.wsscclib.simplereport.definition.service.BbSystemService;

import java.util.List;

public class BbSystemServiceImpl implements BbSystemService
{
	private BbSystemDAO bbSystemDAO;
	private BbDataItemDAO bbDataItemDAO;

	public void setBbDataItemDAO(BbDataItemDAO bbDataItemDAO)
	{
		this.bbDataItemDAO = bbDataItemDAO;
	}

	public void setBbSystemDAO(BbSystemDAO bbSystemDAO)
	{
		this.bbSystemDAO = bbSystemDAO;
	}

	public List getAllBbSystems()
	{
		// Sorts on year with the flag false, while every other Sorts in these services passes
		// true.
		return bbSystemDAO.findAll(new Sorts().add("year", false));
	}

	public BbSystem getBbSystem(String year)
	{
		// Uses the same keyed load by year as BbDefinitionServiceImpl.getBbSystem.
		return (BbSystem)bbSystemDAO.load(year);
	}
}
