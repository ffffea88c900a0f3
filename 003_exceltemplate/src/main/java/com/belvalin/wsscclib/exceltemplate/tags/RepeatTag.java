/*
 * Expands a block that runs from a tag needing an end tag to its matching "#end". The block's body
 * rows are copied once per iteration, each copy is parsed with the index variable set, and then
 * the header, body and "#end" rows are deleted. The header's first token after "#repeat" is the
 * count expression and its third token is the index variable. If no matching "#end" is found, the
 * sheet is left as it is.
 */
package com.belvalin.wsscclib.exceltemplate.tags;

import com.belvalin.wsscclib.exceltemplate.ExcelParser;
import com.belvalin.wsscclib.exceltemplate.ExcelUtils;
import com.belvalin.wsscclib.exceltemplate.WorkbookUtils;

import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.util.Region;

public class RepeatTag implements ITag
{
	public static final String KEY_REPEAT = "#repeat";

	public static final String KEY_END = "#end";

	@Override
	public int[] parseTag(HSSFSheet sheet, HSSFRow curRow, HSSFCell curCell)
	{
		int repeatstart = curRow.getRowNum(); // 起始行
		int repeatend = -1; // 结束行
		int depth = 0; // 嵌套标记
		String repeatstr = ""; // 当前Repeat，end标记的内容
		boolean found = false;

		// Nesting is tracked by depth. For example, a header at row 3, a nested header at row 5,
		// "#end" at row 7 and "#end" at row 9 give depth 1, 2, 1, 0, so the block is rows 3 to 9.
		// The break means only the first matching cell on a row counts.
		for (int rownum = repeatstart; rownum <= sheet.getLastRowNum(); rownum++)
		{
			HSSFRow row = sheet.getRow(rownum);
			if (null == row)
				continue;

			for (short colnum = row.getFirstCellNum(); colnum <= row.getLastCellNum(); colnum++)
			{
				HSSFCell cell = row.getCell(colnum);
				if (null == cell)
					continue;
				if (cell.getCellType() == HSSFCell.CELL_TYPE_STRING)
				{
					String cellstr = cell.getRichStringCellValue().getString();

					ITag tag;
					if (null != (tag = ExcelParser.getTagClass(cellstr)) && tag.hasEndTag())
					{
						if (0 == depth)
						{
							repeatstart = rownum;
							repeatstr = cellstr;
						}
						depth++;
						break;
					}
					else if (cellstr.startsWith(RepeatTag.KEY_END))
					{
						repeatend = rownum;
						depth--;

						if (repeatstart >= 0 && repeatend >= 0 && repeatend > repeatstart && depth == 0)
						{
							found = true;
						}
						break;
					}
				}
			}
			if (found)
				break;
		}

		if (!found)
		{
			return new int[] { 0, 0, 1 };
		}

		int count = 0;
		String repeat = repeatstr.trim().substring(RepeatTag.KEY_REPEAT.length()).trim();
		String expr = null;
		String str;
		String indexVariable = null;
		int pos = 0;

		StringTokenizer st = new StringTokenizer(repeat, " ");
		while (st.hasMoreTokens())
		{
			str = st.nextToken();
			if (pos == 0)
				expr = str;
			if (pos == 2)
				indexVariable = str;
			pos++;
		}
		Object v = null;
		// A Number is used directly; anything else is parsed from its string form. Any exception
		// leaves count at 0, and then the block is only deleted.
		try
		{
			v = ExcelParser.parseExpr(expr);
			if (v instanceof Number)
				count = ((Number) v).intValue();
			else
			{
				if (!(v instanceof String))
					v = v.toString();
				count = Integer.parseInt((String) v);
			}
		} catch (Exception e)
		{
		}

		// shiftNum is the body height, the rows strictly between the header and "#end". For
		// example, a header at 3 and "#end" at 7 give 3.
		int shiftNum = repeatend - repeatstart - 1;
		int old_repeatend = repeatend;
		int shift = 0;

		if (count > 0)
		{
			for (int i = 0; i < count; i++)
			{
				ExcelUtils.addValue(indexVariable, i + 1);

				// 移动底部的行向下
				sheet.shiftRows(repeatstart, sheet.getLastRowNum(), shiftNum, true, true);

				WorkbookUtils.copyRow(sheet, repeatstart + shiftNum + 1, repeatstart, shiftNum);

				shift = ExcelParser.parse(sheet, repeatstart, repeatstart + shiftNum - 1);

				repeatstart += shiftNum + shift;
				repeatend += shiftNum + shift;
			}
		}

		// 删掉repeat行到end了
		for (int rownum = repeatstart; rownum <= repeatend; rownum++)
		{
			sheet.removeRow(WorkbookUtils.getRow(rownum, sheet));
		}
		for (int i = 0; i < sheet.getNumMergedRegions(); i++)
		{
			Region r = sheet.getMergedRegionAt(i);
			if (r.getRowFrom() >= repeatstart && r.getRowTo() <= repeatend)
			{
				sheet.removeMergedRegion(i);
				// Removing a region moves the next one into slot i, so i is stepped back to avoid
				// skipping it.
				i--;
			}
		}
		// The rows below the deleted block move up by the block's height.
		sheet.shiftRows(repeatend + 1, sheet.getLastRowNum(), -(repeatend - repeatstart + 1), true, true);

		return new int[] { ExcelParser.getSkipNum(repeatstart, repeatend), ExcelParser.getShiftNum(old_repeatend, repeatstart), 1 };
	}

	@Override
	public String getTagName()
	{
		return RepeatTag.KEY_REPEAT;
	}

	@Override
	public boolean hasEndTag()
	{
		return true;
	}
}
