/*
 * Bean shared by report relations: a long id, a type id, an expression, an int xh and the owning
 * report id, with no logic of its own. BbBalanceRelation and BbComputeRelation extend it without
 * adding members.
 */
package com.belvalin.wsscclib.simplereport.definition.bo;

import com.belvalin.framework.core.bo.AbstractBaseBO;

import java.io.Serializable;

/**
 * 报表内部关系
 * 
 */
public class BbInnerRelation extends AbstractBaseBO implements Serializable
{
	private long id;
	/**
	 * 关系类型Id
	 */
	private String elementType;
	/**
	 * 关系表达值，根据不同的类型，语法可能不同
	 */
	private String expression;
	/**
	 * 序号
	 */
	private int xh;

	// 报表id
	private String bbid;

	public String getBbid() {
		return bbid;
	}

	public void setBbid(String bbid) {
		this.bbid = bbid;
	}

	public long getId()
	{
		return this.id;
	}

	/**
	 * Package-private, so the id can only be assigned from within this package.
	 */
	void setId(long gxid)
	{
		this.id = gxid;
	}

	public String getElementType()
	{
		return this.elementType;
	}

	public void setElementType(String gxylxId)
	{
		this.elementType = gxylxId;
	}

	public String getExpression()
	{
		return this.expression;
	}

	public void setExpression(String expression)
	{
		this.expression = expression;
	}

	public int getXh()
	{
		return this.xh;
	}

	public void setXh(int xh)
	{
		this.xh = xh;
	}

}
