/*
 * Number data type with code "N": it turns Number or text input into a Double plus its formatted
 * text. It clears both on null or on input it cannot read.
 */
package com.belvalin.wsscclib.simplereport.data;

import java.text.DecimalFormat;
import java.text.ParseException;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class BbNumberDataType extends BbDataType
{

	public BbNumberDataType()
	{
		super("N", true);
	}

	@Override
	public void setValue(BbDataValue dataValue, Object value)
	{
		if (value == null)
		{
			dataValue.clearValue();
		}
		else if (value instanceof Number)
		{
			// This goes to the Number overload below, which does the formatting.
			setValue(dataValue, (Number) value);
		}
		else
		{
			// Non-Number input is trimmed and parsed. Text that is no decimal number (also "1L" or
			// "0x10", which NumberUtils accepts) clears both fields instead of throwing.
			String stringValue = value.toString().trim();

			if (NumberUtils.isNumber(stringValue))
			{
				try
				{
					setValue(dataValue, Double.valueOf(stringValue));
				}
				catch (NumberFormatException e)
				{
					dataValue.clearValue();
				}
			}
			else
			{
				dataValue.clearValue();
			}
		}
	}

	@Override
	public void setValue(BbDataValue dataValue, Number value)
	{
		if (value == null)
		{
			dataValue.clearValue();
		}
		else
		{
			if (StringUtils.isBlank(dataValue.getFormat()))
			{
				// Without a pattern the text comes from Number.toString, so an Integer 5 gives "5"
				// while a Double 5 gives "5.0".
				dataValue.setDoubleValue(new Double(value.doubleValue()));
				dataValue.setStringValue(value.toString());
			}
			else
			{
				DecimalFormat decimalFormat = new DecimalFormat(dataValue.getFormat().trim());

				dataValue.setStringValue(decimalFormat.format(value.doubleValue()));

				try
				{
					// The Double is parsed back from the formatted text, so it carries the same
					// rounding: with pattern "0.00", 3.14159 gives text "3.14" and Double 3.14.
					dataValue.setDoubleValue(new Double(decimalFormat.parse(dataValue.getStringValue()).doubleValue()));
				}
				catch (ParseException e)
				{
					dataValue.clearValue();
				}
			}
		}
	}

}
