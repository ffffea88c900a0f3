/*
 * Handles a "#combine" cell. The text after the tag is evaluated by ExcelParser, and if it yields
 * a string range such as "A1:C2", those cells are merged. The tag's row is then removed and the
 * rows below it move up one, which is why the result reports a shift of -1 with the nested-parse
 * flag set.
 */
package com.belvalin.wsscclib.exceltemplate.tags;

import com.belvalin.wsscclib.exceltemplate.ExcelParser;
import com.belvalin.wsscclib.exceltemplate.WorkbookUtils;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.util.Region;

public class CombineTag implements ITag
{
	public static final String KEY_COMBINE = "#combine";

	@Override
    public String getTagName()
	{
		return CombineTag.KEY_COMBINE;
	}

	// 该模块不需要块处理
	@Override
    public boolean hasEndTag()
	{
		return false;
	}

	/* 功能：完成单元格的combine
	 * 
	 * 输入：sheet:表格shell，对规定的单元进行操作；curRow：当前行，可以取出相关的信息
	 * 		curCell：当前单元，可以取出相关的信息
	 * 
	 * 输出：int数组：结果数组，包含3个内容：
	 * 		result[0]：循环数
	 * 		result[1]：位移数
	 * 		result[2]：嵌套调用其它Parse的标记
	 * 
	 * 处理逻辑描述：
	 * 		提取所有的相关变量的值
	 * 		提取变量的值，如果值是字符串，那么合并表格内容
	 * 
	 * 输出的结果：对Excel文件进行修改
	 */
	@Override
    public int[] parseTag(HSSFSheet sheet, HSSFRow curRow, HSSFCell curCell)
	{
		String cellstr = curCell.getRichStringCellValue().getString();
		// A bare "#combine" leaves an empty string here, and the sheet is left unchanged.
		cellstr = cellstr.substring(CombineTag.KEY_COMBINE.length()).trim();

		if (null == cellstr || "".equals(cellstr))
			return new int[] { 0, 0, 0 };

		// get the range
		Object expr = ExcelParser.parseExpr(cellstr);
		if (!(expr instanceof String))
			return new int[] { 0, 0, 0 };
		int[] ranges = parseRange((String) expr);
		// The Region constructor takes row from, column from, row to and column to, which is the
		// order parseRange returns.
		Region region = new Region(ranges[0], (short) ranges[1], ranges[2], (short) ranges[3]);
		sheet.addMergedRegion(region);

		// remove the tag row
		sheet.removeRow(WorkbookUtils.getRow(curRow.getRowNum(), sheet));
		// The rows below the removed row move up one to close the gap, and the true flags carry
		// row heights with them.
		sheet.shiftRows(curRow.getRowNum() + 1, sheet.getLastRowNum(), -1, true, true);

		return new int[] { 0, -1, 1 };
	}

	/**
	 * Each end of the range is one column letter followed by a 1-based row. For example, "C5:A2"
	 * gives rows 4 and 1 and columns 2 and 0, and after the swaps the result is {1, 0, 4, 2}: top
	 * row, left column, bottom row, right column, all zero-based. A two-letter column makes
	 * parseInt throw.
	 */
	int[] parseRange(String expr)
	{
		int result[] = new int[4];
		String[] parts = StringUtils.split(expr, ':');
		// TODO verify parts.length!=2
		result[0] = Integer.parseInt(parts[0].substring(1)) - 1;
		result[1] = parts[0].charAt(0) - 'A';
		result[2] = Integer.parseInt(parts[1].substring(1)) - 1;
		result[3] = parts[1].charAt(0) - 'A';
		int temp = 0;
		if (result[0] > result[2])
		{
			temp = result[0];
			result[0] = result[2];
			result[2] = temp;
		}
		if (result[1] > result[3])
		{
			temp = result[1];
			result[1] = result[3];
			result[3] = temp;
		}
		return result;
	}
}
