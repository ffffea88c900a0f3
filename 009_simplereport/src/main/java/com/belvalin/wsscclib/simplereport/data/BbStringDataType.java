/*
 * String type "C": each call here clears the Double, keeps String input as the text, and gives
 * null text for any other object.
 */
package com.belvalin.wsscclib.simplereport.data;

public class BbStringDataType extends BbDataType
{

	public BbStringDataType()
	{
		super("C", false);
	}

	@Override
	public void setValue(BbDataValue dataValue, Object value)
	{
		dataValue.setDoubleValue(null);

		if (value != null && value instanceof String)
		{
			dataValue.setStringValue((String) value);
		}
		else
		{
			dataValue.setStringValue(null);
		}
	}

}
