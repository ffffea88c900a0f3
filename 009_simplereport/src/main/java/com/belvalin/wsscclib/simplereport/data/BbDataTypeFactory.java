/*
 * Static registry of data types keyed by type code, filled with the "C" string and "N" number
 * types when the class loads; callers look up a type by code and create values through it.
 */
package com.belvalin.wsscclib.simplereport.data;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

public class BbDataTypeFactory
{
	private static Map<String, BbDataType> types = new HashMap<String, BbDataType>();

	static
	{
		addType(new BbStringDataType());
		addType(new BbNumberDataType());
	}

	public static void addType(BbDataType dataType)
	{
		// A type whose code is already registered replaces the earlier one.
		types.put(dataType.getType(), dataType);
	}

	public static BbDataType getDataType(String type)
	{
		return types.get(type);
	}

	public static BbDataValue newDataValue(String dataType, String pattern, Object value)
	{
		// An unknown code makes getDataType return null, so this throws NullPointerException.
		return getDataType(dataType).newInstance(pattern, value);
	}

	public static BbDataValue[] newDataValues(BbDataType[] dataTypes, String[] patterns, Object[] values)
	{
		// The result length follows dataTypes, so patterns must be at least that long.
		BbDataValue[] dataValues = new BbDataValue[dataTypes.length];

		Object value = null;

		for (int i = 0; i < dataValues.length; i++)
		{
			// Positions past the end of values, or all of them for a null or empty array, get null.
			if (!ArrayUtils.isEmpty(values) && values.length > i)
			{
				value = values[i];
			}
			else
			{
				value = null;
			}

			dataValues[i] = dataTypes[i].newInstance(patterns[i], value);
		}

		return dataValues;
	}
}
