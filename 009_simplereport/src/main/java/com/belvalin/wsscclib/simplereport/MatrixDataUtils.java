/*
 * Static helpers for report matrices: reshaping flat string arrays into rows and back, converting
 * between string, Double and double grids, doing element-wise arithmetic, and joining values or
 * key=value pairs into delimited strings.
 */
package com.belvalin.wsscclib.simplereport;

import java.text.DecimalFormat;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class MatrixDataUtils {
	private MatrixDataUtils() {
	}

	/**
	 * The row count uses integer division, so trailing values that do not fill a whole row are
	 * dropped. For example, 7 values with 3 columns give 2 rows and lose the 7th. A columnSize of
	 * 0 throws ArithmeticException.
	 */
	public static String[][] createMatrixData(String[] data, int columnSize) {
		String[][] matrixData = new String[data.length / columnSize][columnSize];

		for (int i = 0; i < matrixData.length; i++) {
			int size = Math.min(data.length - columnSize * i, columnSize);
			if (size <= 0) {
				break;
			}
			System.arraycopy(data, columnSize * i, matrixData[i], 0, size);
		}

		return matrixData;
	}

	/**
	 * Works on jagged input; the result length is the sum of all row lengths.
	 */
	public static String[] narrowMatrixData(String[][] data) {
		int length = 0;
		for (int i = 0; i < data.length; i++) {
			length += data[i].length;
		}

		String[] result = new String[length];
		int pos = 0;

		for (int i = 0; i < data.length; i++) {
			System.arraycopy(data[i], 0, result, pos, data[i].length);
			pos += data[i].length;
		}

		return result;
	}

	/**
	 * Empty or null strings become null. Text that does not parse throws NumberFormatException.
	 */
	public static Double[][] convertMatrixData(String[][] sData) {
		Double[][] data = new Double[sData.length][];

		for (int i = 0; i < sData.length; i++) {
			data[i] = new Double[sData[i].length];
			for (int j = 0; j < data[i].length; j++) {
				data[i][j] = (StringUtils.isEmpty(sData[i][j]) ? null : Double
						.valueOf(sData[i][j]));
			}
		}

		return data;
	}

	/**
	 * Same as convertMatrixData, except empty or null strings become 0.0 instead of null.
	 */
	public static double[][] convertMatrixData2double(String[][] sData) {
		double[][] data = new double[sData.length][];

		for (int i = 0; i < sData.length; i++) {
			data[i] = new double[sData[i].length];
			for (int j = 0; j < data[i].length; j++) {
				data[i][j] = (StringUtils.isEmpty(sData[i][j]) ? 0.0D
						: Double.parseDouble(sData[i][j]));
			}
		}

		return data;
	}

	/**
	 * Adds in place. add must have at least dest's shape in every row.
	 */
	public static void plus(double[][] dest, double[][] add) {
		for (int i = 0; i < dest.length; i++)
			for (int j = 0; j < dest[i].length; j++)
				dest[i][j] += add[i][j];
	}

	public static void setValue(double[][] data, int column, double value) {
		for (int i = 0; i < data.length; i++)
			data[i][column] = value;
	}

	/**
	 * Divides the column by count instead of assigning it. An int argument selects this overload,
	 * so setValue(d, 0, 2) halves column 0 while setValue(d, 0, 2.0) sets it to 2.0. A count of 0
	 * gives Infinity or NaN.
	 */
	public static void setValue(double[][] data, int column, int count) {
		for (int i = 0; i < data.length; i++)
			data[i][column] /= count;
	}

	public static Double[][] toObject(double[][] data) {
		Double[][] Data = new Double[data.length][];
		for (int i = 0; i < Data.length; i++)
			Data[i] = ArrayUtils.toObject(data[i]);
		return Data;
	}

	public static double[][] toPrimitive(Double[][] Data) {
		double[][] data = new double[Data.length][];
		for (int i = 0; i < data.length; i++)
			data[i] = ArrayUtils.toPrimitive(Data[i]);
		return data;
	}

	public static double parseDouble(String value) {
		return (StringUtils.isEmpty(value) ? 0.0D : Double.parseDouble(value));
	}

	/**
	 * Blank operands count as 0, so plus("", "2.5") returns 2.5.
	 */
	public static Double plus(String v1, String v2) {
		return new Double(parseDouble(v1) + parseDouble(v2));
	}

	/**
	 * columnPatterns is indexed by column and must cover every column of every row. Null cells
	 * become empty strings.
	 */
	public static String[][] convertMatrixData(Double[][] data,
			String[] columnPatterns) {
		String[][] sData = new String[data.length][];
		for (int i = 0; i < data.length; i++) {
			sData[i] = new String[data[i].length];
			for (int j = 0; j < data[i].length; j++) {
				if (data[i][j] == null) {
					sData[i][j] = "";
				} else {
					sData[i][j] = new DecimalFormat(columnPatterns[j])
							.format(data[i][j].doubleValue());
				}
			}
		}
		return sData;
	}

	/**
	 * A null delimiter falls back to a comma.
	 */
	public static String enclosingMatrixData(String[] data, String delimiter) {
		return StringUtils.join(data, delimiter == null ? "," : delimiter);
	}

	public static String enclosingMatrixData(String[][] data) {
		return enclosingMatrixData(data, null);
	}

	public static String enclosingMatrixData(String[][] data, String delimiter) {
		if (delimiter == null) {
			delimiter = ",";
		}

		return enclosingMatrixData(narrowMatrixData(data), delimiter);
	}

	/**
	 * Writes each entry as key=value in the map's iteration order. Null values become empty text.
	 */
	public static String enclosingExtraData(Map<String, Object> extraData,
			String delimiter) {
		String[] pairs = new String[extraData.size()];
		int i = 0;

		for (Map.Entry<String, Object> entry : extraData.entrySet()) {
			String key = entry.getKey();
			String value = (entry.getValue() == null) ? "" : entry.getValue()
					.toString();
			pairs[i] = (key + "=" + value);
			++i;
		}

		return StringUtils.join(pairs, delimiter);
	}

	public static String enclosingExtraData(Map<String, Object> extraData) {
		return enclosingExtraData(extraData, ",");
	}
}
