/*
 * Contract every template tag implements: its name, whether it needs a matching end tag, and how
 * it rewrites the sheet at its cell.
 */
package com.belvalin.wsscclib.exceltemplate.tags;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

public interface ITag
{
	public abstract int[] parseTag(HSSFSheet sheet, HSSFRow curRow, HSSFCell curCell);

	public abstract boolean hasEndTag();

	public abstract String getTagName();
}
