/*
 * Looks up report systems, either all of them or one by year.
 */
package com.belvalin.wsscclib.simplereport.definition.service;

import com.belvalin.wsscclib.simplereport.definition.bo.BbSystem;

import java.util.List;

public interface BbSystemService
{
	List getAllBbSystems();
	
	BbSystem getBbSystem(String year);
}
