package com.belvalin.wsscclib.exceltemplate;

import com.belvalin.wsscclib.exceltemplate.tags.ITag;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;

/**
 * Parses a range of template rows: a string cell starting with "#name" runs the tag class
 * &lt;package&gt;.&lt;Name&gt;Tag, and "${ognl}" expressions are filled from ExcelUtils' value stack.
 */
public class ExcelParser {

	public static final String TAG_PREFIX = "#";

	public static final String EXPR_START = "${";

	/**
	 * Packages searched for tag classes.
	 */
	static final Map<String, String> tagPackageMap = new ConcurrentHashMap<String, String>();

	static {
		tagPackageMap.put("com.belvalin.wsscclib.exceltemplate.tags", "com.belvalin.wsscclib.exceltemplate.tags");
	}

	/**
	 * Parses the rows from fromRow to toRow. Each tag returns {skip, shift, stop}: the next row is
	 * the current one plus skip + shift + 1, the last row moves by shift, and stop 1 ends the
	 * current row. Returns the sum of the shifts, the number of rows the range grew by.
	 */
	public static int parse(HSSFSheet sheet, int fromRow, int toRow) {
		int totalShift = 0;
		int rownum = fromRow;
		while (rownum <= toRow) {
			int skip = 0;
			int shift = 0;
			HSSFRow row = sheet.getRow(rownum);
			if (row != null) {
				for (short colnum = row.getFirstCellNum(); colnum >= 0 && colnum <= row.getLastCellNum(); colnum++) {
					HSSFCell cell = row.getCell(colnum);
					if (cell == null || cell.getCellType() != HSSFCell.CELL_TYPE_STRING) {
						continue;
					}
					ITag tag = getTagClass(cell.getRichStringCellValue().getString());
					if (tag != null) {
						int[] result = tag.parseTag(sheet, row, cell);
						skip += result[0];
						shift += result[1];
						if (result[2] == 1) {
							break;
						}
					} else {
						parseCell(cell);
					}
				}
			}
			rownum += skip + shift + 1;
			toRow += shift;
			totalShift += shift;
		}
		return totalShift;
	}

	/**
	 * The tag that text starts, or null when it starts none ("#end" and plain text).
	 */
	public static ITag getTagClass(String text) {
		if (text == null || !text.startsWith(TAG_PREFIX) || text.length() < 2) {
			return null;
		}
		String name = text.substring(1).trim().split("\\s+", 2)[0];
		if (name.length() == 0) {
			return null;
		}
		String className = Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Tag";
		for (String pkg : tagPackageMap.keySet()) {
			try {
				Class<?> clazz = Class.forName(pkg + "." + className, true, ExcelParser.class.getClassLoader());
				if (ITag.class.isAssignableFrom(clazz)) {
					return (ITag) clazz.newInstance();
				}
			} catch (ClassNotFoundException e) {
				// not in this package
			} catch (Exception e) {
				throw new ExcelException("Cannot create tag " + pkg + "." + className, e);
			}
		}
		return null;
	}

	/**
	 * Evaluates the "${...}" parts of text: text of exactly one expression gives its value, other
	 * text gives a string with each expression replaced (null as ""), text without one comes back
	 * unchanged.
	 */
	public static Object parseExpr(String text) {
		if (text == null) {
			return null;
		}
		int start = text.indexOf(EXPR_START);
		if (start < 0) {
			return text;
		}
		StringBuilder result = new StringBuilder();
		int pos = 0;
		while (start >= 0) {
			int end = findEnd(text, start + EXPR_START.length());
			if (end < 0) {
				break;
			}
			Object value = ExcelUtils.getContext().findValue(text.substring(start + EXPR_START.length(), end));
			if (start == 0 && end == text.length() - 1) {
				return value;
			}
			result.append(text, pos, start).append(value == null ? "" : value);
			pos = end + 1;
			start = text.indexOf(EXPR_START, pos);
		}
		return result.append(text.substring(pos)).toString();
	}

	/** The index of the "}" closing an expression whose text starts at from, else -1. */
	private static int findEnd(String text, int from) {
		int depth = 0;
		for (int i = from; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '{') {
				depth++;
			} else if (c == '}') {
				if (depth == 0) {
					return i;
				}
				depth--;
			}
		}
		return -1;
	}

	private static void parseCell(HSSFCell cell) {
		String text = cell.getRichStringCellValue().getString();
		if (text.indexOf(EXPR_START) < 0) {
			return;
		}
		Object value = parseExpr(text);
		if (value instanceof Number && ExcelUtils.isCanShowType(value)) {
			cell.setCellValue(((Number) value).doubleValue());
		} else if (value instanceof Date && ExcelUtils.isCanShowType(value)) {
			cell.setCellValue((Date) value);
		} else if (value instanceof Boolean) {
			cell.setCellValue(((Boolean) value).booleanValue());
		} else {
			cell.setCellValue(new HSSFRichTextString(value == null ? "" : value.toString()));
		}
	}

	public static int getSkipNum(int start, int end) {
		return end - start;
	}

	public static int getShiftNum(int oldEnd, int newStart) {
		return newStart - oldEnd - 1;
	}
}
