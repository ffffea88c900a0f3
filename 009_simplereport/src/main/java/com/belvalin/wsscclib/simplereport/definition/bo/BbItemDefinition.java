/*
 * Report item that wraps a BbDataItem and adds a long id, an int xh, an optional name of its own
 * and the report id. Its name falls back on the data item's name, and its description is built
 * from the data item. BbXaxisDefinition and BbExtitemDefinition extend it unchanged.
 */
package com.belvalin.wsscclib.simplereport.definition.bo;

import com.belvalin.framework.core.bo.AbstractBaseBO;

import org.apache.commons.lang.StringUtils;

/**
 * 项目
 * 
 */
public class BbItemDefinition extends AbstractBaseBO
{
	protected long id;

	protected int xh;

	protected String name;

	protected BbDataItem bbDataItem;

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

	void setId(long id)
	{
		this.id = id;
	}

	public int getXh()
	{
		return this.xh;
	}

	public void setXh(int xh)
	{
		this.xh = xh;
	}

	/**
	 * 获取项目名称，如果未设置则使用指标名称
	 * 
	 * @return String
	 */
	public String getName()
	{
		// If name is empty, the data item must be set, or this throws NullPointerException.
		return StringUtils.isNotEmpty(this.name) ? this.name : getBbDataItem().getZbmc();
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public BbDataItem getBbDataItem()
	{
		return this.bbDataItem;
	}

	public void setBbDataItem(BbDataItem bbDataItem)
	{
		this.bbDataItem = bbDataItem;
	}

	/**
	 * 获取此报表项目的描述，数字格式为：名称(单位)，x位整数y位小数；字符格式为：名称,最大长度n
	 * 
	 * @return String
	 */
	public String getDescription()
	{
		StringBuffer des = new StringBuffer();

		des.append(getName());

		// The data item must be set here too, or this throws NullPointerException.
		if (getBbDataItem().isNumber())
		{
			if (StringUtils.isNotEmpty(getBbDataItem().getDataunit()))
			{
				des.append("(").append(getBbDataItem().getDataunit()).append(")");
			}

			// Integer digits are length minus precision: N7.2 with unit kg gives
			// "name(kg)，5位整数2位小数".
			des.append("，").append(getBbDataItem().getDatalength() - getBbDataItem().getPrecision()).append("位整数");
			if (getBbDataItem().getPrecision() > 0)
			{
				des.append(getBbDataItem().getPrecision()).append("位小数");
			}
		}
		else
		{
			// Text items get no unit, and the comma is ASCII rather than the full-width one of the
			// number form.
			des.append(",最大长度" + getBbDataItem().getDatalength());
		}

		return des.toString();
	}
}
