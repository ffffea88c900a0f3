/*
 * Handles a "#declare" row. Each space-separated expression after the tag is evaluated by
 * ExcelParser and its result is discarded. The row is then removed and the rows below it move up,
 * so the result reports a shift of -1 with the nested-parse flag set.
 */
package com.belvalin.wsscclib.exceltemplate.tags;

import com.belvalin.wsscclib.exceltemplate.ExcelParser;
import com.belvalin.wsscclib.exceltemplate.WorkbookUtils;

import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public class DeclareTag implements ITag
{
	public static final String KEY_DECLARE = "#declare";

	/* 功能：完成变量的申明， 申明并没有实质内容。
	 * 
	 * 输入：sheet:表格shell， 对规定的单元进行操作；curRow：当前行，可以取出相关的信息
	 * 		curCell：当前单元，可以取出相关的信息
	 * 
	 * 输出：int数组：结果数组，包含3个内容：
	 * 		result[0]：循环数
	 * 		result[1]：位移数
	 * 		result[2]：嵌套调用其它Parse的标记
	 * 
	 * 处理逻辑描述：
	 * 		逐个解析申明的变量表达式
	 * 		删除申明所在的行
	 * 
	 * 输出的结果：对Excel文件进行修改
	 */
	@Override
	public int[] parseTag(HSSFSheet sheet, HSSFRow curRow, HSSFCell curCell)
	{
		String expr;

		String cellstr = curCell.getRichStringCellValue().getString();
		// The +1 also skips the character that follows the tag, so the cell text needs at least
		// one character after "#declare".
		expr = cellstr.substring(DeclareTag.KEY_DECLARE.length() + 1).trim();
		if (expr.length() > 0)
		{
			StringTokenizer st = new StringTokenizer(expr, " ");
			String token;

			while (st.hasMoreTokens())
			{
				token = st.nextToken();

				ExcelParser.parseExpr(token);
			}
		}

		sheet.removeRow(WorkbookUtils.getRow(curRow.getRowNum(), sheet));
		// This uses the three-argument shiftRows, without the row-height flags that CombineTag
		// passes.
		sheet.shiftRows(curRow.getRowNum() + 1, sheet.getLastRowNum(), -1);

		return new int[] { 0, -1, 1 };
	}

	@Override
	public String getTagName()
	{
		return DeclareTag.KEY_DECLARE;
	}

	@Override
	public boolean hasEndTag()
	{
		return false;
	}
}
