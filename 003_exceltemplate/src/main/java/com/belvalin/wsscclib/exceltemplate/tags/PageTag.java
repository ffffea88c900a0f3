/*
 * Handles a "#page" cell. It sets a row break at the tag's row, advances a page counter kept
 * through ExcelUtils, and clears the tag text from the cell.
 */
package com.belvalin.wsscclib.exceltemplate.tags;

import com.belvalin.wsscclib.exceltemplate.ExcelUtils;

import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public class PageTag implements ITag
{
	public static final String KEY_PAGE = "#page";

	@Override
	public int[] parseTag(HSSFSheet sheet, HSSFRow curRow, HSSFCell curCell)
	{
		sheet.setRowBreak(curRow.getRowNum());

		String cellstr = curCell.getRichStringCellValue().getString();
		String variable = "pageIndex";
		Integer start = 1;

		int pos = 0;

		// Tokens are read by position: the second names the counter variable (default "pageIndex")
		// and the fifth gives the start value (default 1). For example, "#page idx a b 5" uses idx
		// starting at 5. A non-numeric fifth token throws.
		StringTokenizer st = new StringTokenizer(cellstr, " ");
		while (st.hasMoreTokens())
		{
			String token = st.nextToken();
			if (pos == 1)
				variable = token;
			else if (pos == 4)
			{
				start = Integer.parseInt(token);
			}
			pos++;
		}

		if (variable != null)
		{
			Integer page = (Integer) ExcelUtils.getValue(variable);
			// The first tag for a variable stores the start value; each later one adds one to it.
			if (null == page)
				page = new Integer(start);
			else
				page++;
			ExcelUtils.addValue(variable, page);
		}

		// clear the tag text
		curCell.setCellValue(new HSSFRichTextString());

		return new int[] { 0, 0, 0 };
	}

	@Override
	public String getTagName()
	{
		return PageTag.KEY_PAGE;
	}

	@Override
	public boolean hasEndTag()
	{
		return false;
	}
}
