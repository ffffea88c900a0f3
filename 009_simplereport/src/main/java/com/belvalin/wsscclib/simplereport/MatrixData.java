/*
 * Stores a report grid as a list of logical rows, each holding one or more real rows, with one
 * typed column per entry in the constructor's type list. Readers flatten all real rows in list
 * order. getDoubleMatrixData, getStringMatrixData and getRowNames each return real-row-sized
 * results built from every logical row's cached arrays. Writers either address one logical row
 * (setRow) or split a flat column across the logical rows (setColumn). Each DynaRowData rebuilds
 * its caches lazily after any change, so rows must be made with newRow and added with addRowData
 * before they take part.
 */
package com.belvalin.wsscclib.simplereport;

import com.belvalin.wsscclib.simplereport.data.BbDataType;
import com.belvalin.wsscclib.simplereport.data.BbDataTypeFactory;
import com.belvalin.wsscclib.simplereport.data.BbDataValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class MatrixData {
	/**
	 * Logical rows in order. The real-row order is every logical row's real rows, one after
	 * another.
	 */
	private List<DynaRowData> rowDatas = new ArrayList<DynaRowData>();

	/**
	 * Parallel to the type list and passed to the value factory for each cell in addRow.
	 */
	private final String[] formats;

	private final BbDataType[] dataTypes;

	/**
	 * The column count is fixed by types.length.
	 */
	public MatrixData(String[] types, String[] formats) {
		super();
		this.formats = formats;
		this.dataTypes = new BbDataType[types.length];
		for (int i = 0; i < types.length; i++)
			this.dataTypes[i] = BbDataTypeFactory.getDataType(types[i]);
	}

	public void setRowDatas(List<DynaRowData> rowDatas) {
		this.rowDatas = rowDatas;
	}

	public List<DynaRowData> getRowDatas() {
		return this.rowDatas;
	}

	DynaRowData getRowData(int index) {
		return this.rowDatas.get(index);
	}

	public Double[][] getRowInDouble(int index) {
		return getRowData(index).getDoubleValues();
	}

	/**
	 * Returns a single row holding one column across all real rows. For logical rows of sizes 2
	 * and 3, it returns five values, the first two from logical row 0.
	 */
	public Double[][] getColumnInDouble(int index) {
		Double[][] result = new Double[1][getRealRowSize()];
		int count = 0;
		for (int i = 0; i < getLogicRowSize(); i++) {
			Double[][] row = getRowInDouble(i);
			for (int j = 0; j < row.length; j++) {
				result[0][(count++)] = row[j][index];
			}
		}

		return result;
	}

	public void setRow(int index, BbDataValue[][] data) {
		DynaRowData rowData = getRowData(index);
		rowData.setData(data);
	}

	public void setRow(int index, Double[][] data) {
		DynaRowData rowData = getRowData(index);
		rowData.setData(data);
	}

	/**
	 * Cuts columnData into consecutive slices, one per logical row, sized by that row's real-row
	 * count. For sizes 2 and 3 and a column of length 4, row 0 gets [0,2) and row 1 gets [2,4),
	 * then the loop stops. Real rows past the data keep their old values.
	 */
	public void setColumn(int index, BbDataValue[] columnData) {
		int start = 0;
		int end = 0;
		for (int i = 0; i < getLogicRowSize(); i++) {
			DynaRowData row = getRowData(i);
			end += row.getRowSize();
			row.setColumnData(
					index,
					(BbDataValue[]) ArrayUtils.subarray(
							columnData, start,
							Math.min(end, columnData.length)));

			if (end >= columnData.length) {
				break;
			}
			start = end;
		}
	}

	/**
	 * Splits the column the same way as the BbDataValue overload. Each row then writes the slice
	 * only if the column type accepts numbers.
	 */
	public void setColumn(int index, Double[] columnData) {
		int start = 0;
		int end = 0;
		for (int i = 0; i < getLogicRowSize(); i++) {
			DynaRowData row = getRowData(i);
			end += row.getRowSize();
			row.setColumnData(index, (Double[]) ArrayUtils.subarray(columnData,
					start, Math.min(end, columnData.length)));

			if (end >= columnData.length) {
				break;
			}
			start = end;
		}
	}

	public MatrixData addRowData(DynaRowData rowData) {
		this.rowDatas.add(rowData);
		return this;
	}

	public int getLogicRowSize() {
		return this.rowDatas.size();
	}

	/**
	 * Copies getColumnSize() entries from each cached row. generate() sizes every cached row to
	 * the type count, so the copy stays in bounds.
	 */
	public Double[][] getDoubleMatrixData() {
		Double[][] result = new Double[getRealRowSize()][getColumnSize()];

		int count = 0;
		for (int i = 0; i < getLogicRowSize(); i++) {
			DynaRowData rowData = getRowData(i);
			for (int j = 0; j < rowData.getDoubleValues().length; j++) {
				System.arraycopy(rowData.getDoubleValues()[j], 0,
						result[(count++)], 0, getColumnSize());
			}
		}

		return result;
	}

	public String[][] getStringMatrixData() {
		String[][] result = new String[getRealRowSize()][getColumnSize()];

		int count = 0;
		for (int i = 0; i < getLogicRowSize(); i++) {
			DynaRowData rowData = getRowData(i);
			for (int j = 0; j < rowData.getStringValues().length; j++) {
				System.arraycopy(rowData.getStringValues()[j], 0,
						result[(count++)], 0, getColumnSize());
			}
		}

		return result;
	}

	/**
	 * Row names are concatenated in the same real-row order as the data.
	 */
	public String[] getRowNames() {
		String[] result = new String[getRealRowSize()];

		int count = 0;
		for (int i = 0; i < getLogicRowSize(); i++) {
			DynaRowData rowData = getRowData(i);
			System.arraycopy(rowData.getNames(), 0, result, count,
					rowData.getRowSize());
			count += rowData.getRowSize();
		}

		return result;
	}

	public int[] getRowCounts() {
		int[] result = new int[getLogicRowSize()];

		for (int i = 0; i < getLogicRowSize(); i++) {
			DynaRowData rowData = getRowData(i);
			result[i] = rowData.getRowSize();
		}

		return result;
	}

	/**
	 * count tracks the last real index covered so far, which is why it starts at -1. For counts
	 * [2,3], realRow 0 or 1 gives 0, realRow 2 to 4 gives 1, and realRow 5 or more gives 2, the
	 * number of logical rows.
	 */
	public int locateLogicRow(int realRow) {
		int[] rowCounts = getRowCounts();

		int count = -1;
		for (int i = 0; i < rowCounts.length; i++) {
			count += rowCounts[i];
			if (count >= realRow)
				return i;
		}
		return rowCounts.length;
	}

	public int getRealRowSize() {
		int result = 0;
		for (Iterator<DynaRowData> itr = this.rowDatas.iterator(); itr
				.hasNext();) {
			DynaRowData element = itr.next();
			result += element.getRowSize();
		}

		return result;
	}

	public int getColumnSize() {
		return this.dataTypes.length;
	}

	/**
	 * masks is indexed by logical row, then by column. A non-empty entry clears that column in
	 * every real row of that logical row. Mask rows beyond the logical row count are ignored.
	 */
	public void mask(String[][] masks) {
		for (int i = 0; i < Math.min(masks.length, getLogicRowSize()); i++) {
			DynaRowData rowData = getRowData(i);
			for (int j = 0; j < masks[i].length; j++)
				if (StringUtils.isNotEmpty(masks[i][j])) {
					rowData.mask(j);
				}
		}
	}

	/**
	 * Logical rows are joined by newlines, and each row prints its own real rows.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < getLogicRowSize(); i++) {
			DynaRowData rowData = this.rowDatas.get(i);
			if (i > 0) {
				buffer.append("\n");
			}
			buffer.append(rowData);
		}

		return buffer.toString();
	}

	/**
	 * The new row is bound to this matrix's types and formats but is not added; the caller must
	 * pass it to addRowData.
	 */
	public DynaRowData newRow() {
		return new DynaRowData();
	}

	/**
	 * nameList and dataList are the source data. datas, doubleValues, stringValues and names are
	 * caches, valid only while generate is true. Every mutator clears that flag.
	 */
	public class DynaRowData {
		private final List<String> nameList = new ArrayList<String>();
		private final List<BbDataValue[]> dataList = new ArrayList<BbDataValue[]>();

		private BbDataValue[][] datas;
		private Double[][] doubleValues;
		private String[][] stringValues;

		private String[] names;
		private boolean generate = false;

		DynaRowData() {
		}

		public Double[][] getDoubleValues() {
			generate();

			return this.doubleValues;
		}

		public String[][] getStringValues() {
			generate();
			return this.stringValues;
		}

		/**
		 * Rebuilds every cache from dataList with width equal to the type count. A stored row
		 * shorter than that leaves nulls in its trailing cells.
		 */
		private void generate() {
			if (!this.generate) {
				this.datas = new BbDataValue[this.dataList.size()][MatrixData.this.dataTypes.length];
				this.doubleValues = new Double[this.dataList.size()][MatrixData.this.dataTypes.length];
				this.stringValues = new String[this.dataList.size()][MatrixData.this.dataTypes.length];
				for (int i = 0; i < this.dataList.size(); i++) {
					BbDataValue[] row = this.dataList.get(i);
					for (int j = 0; j < row.length; j++) {
						this.doubleValues[i][j] = row[j].getDoubleValue();
						this.stringValues[i][j] = row[j].getStringValue();
						this.datas[i][j] = row[j];
					}

				}

				this.names = this.nameList.toArray(new String[0]);
				this.generate = true;
			}
		}

		public BbDataValue[][] getData() {
			generate();
			return this.datas;
		}

		public int getRowSize() {
			return this.dataList.size();
		}

		public String[] getNames() {
			generate();
			return this.names;
		}

		/**
		 * Converts the raw strings through the factory, using the enclosing matrix's types and
		 * formats.
		 */
		public DynaRowData addRow(String name, String[] values) {
			this.nameList.add(name);
			this.dataList.add(BbDataTypeFactory.newDataValues(
					MatrixData.this.dataTypes, MatrixData.this.formats, values));
			this.generate = false;

			return this;
		}

		/**
		 * Replaces stored rows by position from 0. If data has more rows than dataList, List.set
		 * throws IndexOutOfBoundsException.
		 */
		public void setData(BbDataValue[][] data) {
			for (int i = 0; i < data.length; i++) {
				this.dataList.set(i, data[i]);
			}

			this.generate = false;
		}

		/**
		 * Writes into the existing value objects through setValue rather than replacing them.
		 */
		public void setData(Double[][] data) {
			for (int i = 0; i < data.length; i++) {
				BbDataValue[] row = this.dataList.get(i);
				for (int j = 0; j < data[i].length; j++) {
					row[j].setValue(data[i][j]);
				}
			}

			this.generate = false;
		}

		/**
		 * Despite its name, the local columns is the number of real rows written: the smaller of
		 * the stored rows and the supplied values.
		 */
		public void setColumnData(int column, BbDataValue[] columnData) {
			int columns = Math.min(this.dataList.size(), columnData.length);
			for (int i = 0; i < columns; i++) {
				BbDataValue[] row = this.dataList.get(i);
				row[column] = columnData[i];
			}
			this.generate = false;
		}

		/**
		 * Does nothing, and leaves the caches valid, when the column type does not accept numbers.
		 */
		public void setColumnData(int column, Double[] columnValues) {
			if (MatrixData.this.dataTypes[column].isAcceptNumber()) {
				int columns = Math.min(this.dataList.size(), columnValues.length);
				for (int i = 0; i < columns; i++) {
					BbDataValue[] row = this.dataList.get(i);
					row[column].setValue(columnValues[i]);
				}
				this.generate = false;
			}
		}

		public void mask(int column) {
			for (int i = 0; i < getRowSize(); i++) {
				BbDataValue[] rowData = this.dataList.get(i);
				rowData[column].clearValue();
			}

			this.generate = false;
		}

		/**
		 * Prints each real row as its name, a tab, then the cell strings separated by tabs.
		 */
		public String toString() {
			StringBuffer buffer = new StringBuffer();

			for (int i = 0; i < getRowSize(); i++) {
				if (i > 0) {
					buffer.append("\n");
				}
				buffer.append(getNames()[i]).append("\t");
				for (int j = 0; j < getData()[i].length; j++) {
					if (j > 0) {
						buffer.append("\t");
					}
					buffer.append(getData()[i][j].getStringValue());
				}
			}

			return buffer.toString();
		}
	}
}
