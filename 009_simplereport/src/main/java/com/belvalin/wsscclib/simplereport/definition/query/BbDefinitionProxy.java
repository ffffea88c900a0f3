/*
 * Wraps a report definition together with its bbqb rows. Each setBbqbs call rebuilds two
 * comma-joined strings from that list: the qblx codes and their display names.
 */
package com.belvalin.wsscclib.simplereport.definition.query;

import com.belvalin.framework.core5.util.CollectionUtils;
import com.belvalin.wsscclib.simplereport.bbqb.BbqbUtils;
import com.belvalin.wsscclib.simplereport.definition.bo.BbDefinition;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BbDefinitionProxy extends BbDefinition
{
	private List bbqbs;
	private String bbqbCodes;
	private String bbqbNames;
	
	public void setId(String bbid)
	{
		super.setId(bbid);
	}
	
	public void setBbqbs(List bbqbs)
	{
		this.bbqbs = bbqbs;
		
		if(CollectionUtils.isNotEmpty(bbqbs))
		{
			// Reads qblx from each bbqb in list order. For example, qblx values A and B give codes
			// "A,B" and names getBbqbName(A) + "," + getBbqbName(B).
			String[] qblxs = (String[]) CollectionUtils.collect(bbqbs, "qblx", new String[0]);
			this.bbqbCodes = StringUtils.join(qblxs, ",");
			
			StringBuffer sb = new StringBuffer();
			for(int i=0; i < qblxs.length; i++)
			{
				if(i > 0)
					sb.append(",");
				sb.append(BbqbUtils.getBbqbName(qblxs[i]));
			}
			this.bbqbNames = sb.toString();
		}
		else
		{
			// A null or empty list clears both strings, so values from an earlier call do not
			// linger.
			this.bbqbCodes = null;
			this.bbqbNames = null;
		}
	}

	public String getBbqbCodes()
	{
		return bbqbCodes;
	}

	public String getBbqbNames()
	{
		return bbqbNames;
	}
}
