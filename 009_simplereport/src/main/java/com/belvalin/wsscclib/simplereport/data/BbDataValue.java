/*
 * Holds one cell value as text plus, for numbers, a Double, together with the data type and format
 * pattern it was created with. The public setters pass raw input to the data type, which fills
 * both fields through the package-private setters.
 */
package com.belvalin.wsscclib.simplereport.data;

import java.io.Serializable;

public class BbDataValue implements Serializable
{
	private BbDataType dataType;

	private String stringValue;

	private Double doubleValue;

	private String pattern;

	public BbDataValue(BbDataType dataType, String pattern)
	{
		this.dataType = dataType;
		this.pattern = pattern;
	}

	/**
	 * 获取format定义
	 * 
	 * @return String
	 */
	public String getFormat()
	{
		return this.pattern;
	}

	/**
	 * 获取dataType定义
	 * 
	 * @return BbDataType
	 */
	public BbDataType getDataType()
	{
		return this.dataType;
	}

	/**
	 * 获取stringValue定义
	 * 
	 * @return String
	 */
	public String getStringValue()
	{
		return this.stringValue;
	}

	public Double getDoubleValue()
	{
		return this.doubleValue;
	}

	void setDoubleValue(Double doubleValue)
	{
		this.doubleValue = doubleValue;
	}

	void setStringValue(String stringValue)
	{
		this.stringValue = stringValue;
	}

	/**
	 * 设置该DataValue的值，同时填写stringValue。
	 * 
	 * 如果传入的值和DataType不匹配（例如DataType为number，但是传入的值无法按照数字格式化，则生成的DataValue中，两个值都是null。
	 */
	public void setValue(String value)
	{
		this.dataType.setValue(this, value);
	}

	public void setValue(Number value)
	{
		this.dataType.setValue(this, value);
	}

	public void clearValue()
	{
		this.doubleValue = null;
		this.stringValue = null;
	}

	/**
	 * The copy has the same type and pattern, and its value is the given text as converted by that
	 * type.
	 */
	public BbDataValue copy(String value)
	{
		return getDataType().newInstance(getFormat(), value);
	}
}
