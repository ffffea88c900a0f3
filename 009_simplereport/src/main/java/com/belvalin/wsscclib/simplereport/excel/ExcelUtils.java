/*
 * Helpers for named areas of an HSSF workbook: resolving a name to its cells, creating any cell
 * missing from an existing row, writing string or date values, replacing placeholder text in
 * string cells and copying a row's styles and height. A name missing from the workbook gives a
 * null result or a silent no-op instead of an exception.
 */
package com.belvalin.wsscclib.simplereport.excel;

import java.util.Date;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFName;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.AreaReference;
import org.apache.poi.hssf.util.CellReference;

public class ExcelUtils {

	/**
	 * 读取excel的某一单元格
	 */
	public static HSSFCell getNamedCell(HSSFWorkbook wb, String cellName) {
        // Keeps the cell of the last reference returned, which is the bottom right corner when the
        // area spans more than one cell; a missing name returns null.
        HSSFCell c = null;
        int namedCellIdx = wb.getNameIndex(cellName);
        if(namedCellIdx==-1) return null;
        HSSFName aNamedCell = wb.getNameAt(namedCellIdx);
        AreaReference aref = new AreaReference(aNamedCell.getReference());
        CellReference[] crefs = aref.getCells();
        for (int i=0; i<crefs.length; i++) {
                HSSFSheet s = wb.getSheet(crefs[i].getSheetName());
                HSSFRow r = s.getRow(crefs[i].getRow());
                c = r.getCell(crefs[i].getCol());
                if(c==null) c = r.createCell(crefs[i].getCol());
        }
        return c;
	}
	
	/**
	 * Returns all cells of the named area row by row, creating missing cells.
	 */
	public static HSSFCell[] getNamedCells(HSSFWorkbook wb, String name) {
		int namedCellIdx = wb.getNameIndex(name);
        if(namedCellIdx==-1) return null;
        HSSFName aNamedCell = wb.getNameAt(namedCellIdx);
        AreaReference aref = new AreaReference(aNamedCell.getReference());
        CellReference[] crefs = aref.getCells();
        CellReference crefTopLeft = crefs[0]; // top left cell
        CellReference crefBottomRight = (crefs.length > 1) ? crefs[1] : crefs[0]; //bottom right cell
        
        HSSFSheet s = wb.getSheet(crefTopLeft.getSheetName());
        int rowSize = crefBottomRight.getRow() - crefTopLeft.getRow() + 1; 
        int columnSize = crefBottomRight.getCol() - crefTopLeft.getCol() + 1;
	    // Cells are stored row by row at index i * columnSize + j. For example, in a 2 by 3 area
	    // the cell in the second row and third column is at 1*3+2 = 5.
	    HSSFCell[] cells = new HSSFCell[ rowSize * columnSize];
        for (int i=0; i<rowSize; i++) {
        	HSSFRow r = s.getRow( crefTopLeft.getRow() + i); 
        	for ( int j=0; j<columnSize; j++) {
        		cells[i * columnSize + j] = r.getCell( (short)(crefTopLeft.getCol() + j) );
                if( cells[i * columnSize + j] ==null) cells[i * columnSize + j] = r.createCell( (short)(crefTopLeft.getCol() + j) );
        	}	
        }
        return cells;		
	}
	
	/**
	 * 设置excel某一单元格的值
	 */
	public static void setNamedCellString(HSSFWorkbook wb, String cellName, String value) {

        // A missing name leaves the workbook untouched.
        HSSFCell cell = ExcelUtils.getNamedCell(wb, cellName);
        if(cell == null) return;
        cell.setCellType( HSSFCell.CELL_TYPE_STRING);
        cell.setCellValue(new HSSFRichTextString(value));

	}	
	public static void setNamedCellDate(HSSFWorkbook wb, String cellName, Date value) {
		// A null date or a missing name leaves the workbook untouched.
		if (null != value){
	        HSSFCell cell = ExcelUtils.getNamedCell(wb, cellName);
	        if(cell == null) return;
	        cell.setCellType( HSSFCell.CELL_TYPE_STRING);
	        cell.setCellValue(value);
		}
	}
	

	/**
	 * Copies the styles of the cells in columns 0 to size-1, which must exist in both rows, then
	 * the row height.
	 */
	public static void copyStyle(HSSFRow fromRow, HSSFRow toRow, int size) {
		for ( short i =0; i < size; i++ ) {
			toRow.getCell(i).setCellStyle(fromRow.getCell(i).getCellStyle());
		}
		toRow.setHeight(fromRow.getHeight());

	}
	
	public static void replaceValue( HSSFCell[] cells, String replace, String with) {
		// A null or empty array means there is nothing to replace; null entries and cells that hold
		// no text (numbers, booleans, formulas) are skipped.
		if( ArrayUtils.isEmpty(cells) ) return;
		for( int i= 0; i <cells.length; i++) {
			if ( cells[i] != null && cells[i].getCellType() == HSSFCell.CELL_TYPE_STRING ) {
				String sValue = cells[i].getRichStringCellValue().getString();
				// StringUtils.replace swaps every occurrence and keeps the text around it, so
				// "Unit: ${tbdw}" with "X" becomes "Unit: X".
				if( sValue.indexOf(replace) >= 0 )
					cells[i].setCellValue( new HSSFRichTextString(StringUtils.replace(sValue, replace, with)) );
			}
		}
		
	}
	
}
