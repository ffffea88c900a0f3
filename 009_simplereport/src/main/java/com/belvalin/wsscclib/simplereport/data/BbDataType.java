/*
 * Base for data types: it holds a type code and whether numbers are accepted. It creates
 * BbDataValue objects bound to itself and leaves the conversion of raw input into those values to
 * its subclasses.
 */
package com.belvalin.wsscclib.simplereport.data;

import java.io.Serializable;

public abstract class BbDataType implements Serializable
{
	private String type;
	private boolean acceptNumber;

	BbDataType(String type, boolean acceptNumber)
	{
		this.type = type;
		this.acceptNumber = acceptNumber;
	}

	BbDataType()
	{

	}

	public String getType()
	{
		return type;
	}

	/**
	 * @return true-允许设置为number数字
	 */
	public boolean isAcceptNumber()
	{
		return this.acceptNumber;
	}

	public BbDataValue newInstance(String pattern)
	{
		return new BbDataValue(this, pattern);
	}

	public BbDataValue newInstance()
	{
		return newInstance(null);
	}

	public BbDataValue newInstance(String pattern, Object value)
	{
		BbDataValue dataValue = newInstance(pattern);

		setValue(dataValue, value);

		return dataValue;
	}

	public abstract void setValue(BbDataValue dataValue, Object value);

	/**
	 * For a type that does not accept numbers this does nothing, so the value keeps whatever it
	 * held before.
	 */
	public void setValue(BbDataValue dataValue, Number value)
	{
		if (isAcceptNumber())
		{
			setValue(dataValue, (Object) value);
		}
	}
}
