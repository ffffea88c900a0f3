package com.belvalin.wsscclib.exceltemplate;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;

/**
 * Opens template workbooks and copies rows within a sheet.
 */
public class WorkbookUtils {

	/**
	 * Opens the workbook at path in the resource context; a missing resource throws ExcelException.
	 */
	public static HSSFWorkbook openWorkbook(ResourceContext resourceContext, String path) {
		InputStream in = resourceContext.getResourceAsStream(path);
		if (in == null) {
			throw new ExcelException("Excel template not found: " + path);
		}
		return openAndClose(in);
	}

	public static HSSFWorkbook openWorkbook(String fileName) {
		try {
			return openAndClose(new FileInputStream(fileName));
		} catch (IOException e) {
			throw new ExcelException("Cannot open Excel template " + fileName, e);
		}
	}

	/**
	 * Reads the workbook from in; the stream stays open.
	 */
	public static HSSFWorkbook openWorkbook(InputStream in) {
		try {
			return new HSSFWorkbook(in);
		} catch (IOException e) {
			throw new ExcelException("Cannot read Excel template", e);
		}
	}

	private static HSSFWorkbook openAndClose(InputStream in) {
		try {
			return openWorkbook(in);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// the workbook is already read
			}
		}
	}

	/**
	 * Copies count rows starting at from to the rows starting at to: values, types, styles,
	 * formulas, heights and the merged regions lying wholly inside the copied rows.
	 */
	public static void copyRow(HSSFSheet sheet, int from, int to, int count) {
		for (int i = 0; i < count; i++) {
			HSSFRow source = sheet.getRow(from + i);
			if (source == null) {
				continue;
			}
			HSSFRow target = getRow(to + i, sheet);
			target.setHeight(source.getHeight());
			for (short col = source.getFirstCellNum(); col >= 0 && col <= source.getLastCellNum(); col++) {
				HSSFCell cell = source.getCell(col);
				if (cell != null) {
					copyCell(cell, target.createCell(col));
				}
			}
		}
		List<Region> copies = new ArrayList<Region>();
		for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
			Region r = sheet.getMergedRegionAt(i);
			if (r.getRowFrom() >= from && r.getRowTo() < from + count) {
				copies.add(new Region(r.getRowFrom() - from + to, r.getColumnFrom(), r.getRowTo() - from + to, r.getColumnTo()));
			}
		}
		for (Region r : copies) {
			sheet.addMergedRegion(r);
		}
	}

	private static void copyCell(HSSFCell source, HSSFCell target) {
		target.setCellStyle(source.getCellStyle());
		switch (source.getCellType()) {
		case HSSFCell.CELL_TYPE_STRING:
			target.setCellValue(source.getRichStringCellValue());
			break;
		case HSSFCell.CELL_TYPE_NUMERIC:
			target.setCellValue(source.getNumericCellValue());
			break;
		case HSSFCell.CELL_TYPE_BOOLEAN:
			target.setCellValue(source.getBooleanCellValue());
			break;
		case HSSFCell.CELL_TYPE_FORMULA:
			target.setCellFormula(source.getCellFormula());
			break;
		case HSSFCell.CELL_TYPE_ERROR:
			target.setCellErrorValue(source.getErrorCellValue());
			break;
		default:
			target.setCellType(HSSFCell.CELL_TYPE_BLANK);
		}
	}

	/**
	 * The row rownum of the sheet, created when it does not exist.
	 */
	public static HSSFRow getRow(int rownum, HSSFSheet sheet) {
		HSSFRow row = sheet.getRow(rownum);
		return row != null ? row : sheet.createRow(rownum);
	}
}
