/*
 * Fills an HSSF Excel template, read from a stream, with one report record and writes the result
 * to another stream. In the header, footer and extra data areas, ${name} placeholders are replaced
 * in place. The matrix_data area is a block of sample rows: one row is generated per matrix row
 * name, styled from those samples, and then moved over them. All steps work on the same in-memory
 * workbook, which is written once at the end.
 */
package com.belvalin.wsscclib.simplereport.excel;

import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.definition.bo.BbExtitemDefinition;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Iterator;

import org.apache.commons.collections.CollectionUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFName;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.AreaReference;
import org.apache.poi.hssf.util.CellReference;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

public class ExcelExporter {
	/**
	 * Workbook names of the template areas. A name missing from the template makes the matching
	 * step do nothing.
	 */
	private static String AREA_TOP = "report_header";
	private static String AREA_FOOT = "report_footer";
	private static String AREA_EXTRADATA = "extra_data";
	private static String AREA_MATRIXDATA = "matrix_data";
	
	public static void export(InputStream inputStream, OutputStream out, BbRecordContext recordContext) throws IOException {
		POIFSFileSystem fs = new POIFSFileSystem(inputStream);
		HSSFWorkbook workbook  = new HSSFWorkbook(fs);
		
		exportFieldData(workbook, recordContext);
		exportExtraData(workbook, recordContext);
		exportMatrixData(workbook, recordContext);
		
		workbook.write(out);
		
	}
	
	/**
	 * ${tbdw} and ${bbqh} are looked up only in report_header and the other four only in
	 * report_footer, so a placeholder placed in another area stays as it is.
	 */
	protected static void exportFieldData(HSSFWorkbook workbook, BbRecordContext recordContext) {
		exportFieldData(workbook, AREA_TOP, "tbdw", recordContext.getRecord().getTbdw());
		exportFieldData(workbook, AREA_TOP, "bbqh", recordContext.getRecord().getBbqhname());
		
		exportFieldData(workbook, AREA_FOOT, "dwfzrqz", recordContext.getRecord().getDwfzrqz());
		exportFieldData(workbook, AREA_FOOT, "cfzrqz", recordContext.getRecord().getCfzrqz());
		exportFieldData(workbook, AREA_FOOT, "zbrqz", recordContext.getRecord().getZbrqz());
		exportFieldData(workbook, AREA_FOOT, "bcrq", recordContext.getRecord().getBcrqcn());
	}
	
	protected static void exportExtraData(HSSFWorkbook workbook, BbRecordContext recordContext) {
		// Each item's bh is both the placeholder name inside extra_data and the key into the
		// record's extra data map.
		if ( CollectionUtils.isNotEmpty(recordContext.getBbContext().getExItemList()) ) {
			Iterator itr = recordContext.getBbContext().getExItemList().iterator();
			while( itr.hasNext() ) {
				BbExtitemDefinition extitemDefinition = (BbExtitemDefinition)itr.next();
				// A bh with no entry in the extra data map, or a record without extra data, yields
				// null, which is written as an empty string.
				String value = recordContext.getExtraDataMap() == null ? null
						: (String)recordContext.getExtraDataMap().get(extitemDefinition.getBbDataItem().getBh());
				exportFieldData(workbook, AREA_EXTRADATA, extitemDefinition.getBbDataItem().getBh(), value);
			}
		}
	}
	
	protected static void exportFieldData(HSSFWorkbook workbook, String name, String variable, String value) {
		// Null becomes an empty string, so the placeholder is still removed. For example, variable
		// tbdw turns every ${tbdw} in the area's text cells into the value.
		ExcelUtils.replaceValue(ExcelUtils.getNamedCells(workbook, name), "${" + variable +"}", value != null ? value : "");
	}
	
	protected static void exportMatrixData(HSSFWorkbook workbook, BbRecordContext recordContext){
		int namedCellIdx = workbook.getNameIndex(AREA_MATRIXDATA);
        if(namedCellIdx==-1) return;
        HSSFName aNamedCell = workbook.getNameAt(namedCellIdx);
        AreaReference aref = new AreaReference(aNamedCell.getReference());
        CellReference[] crefs = aref.getCells();
        CellReference crefLeftTop = crefs[0]; // top left cell
        CellReference crefBottomRight = (crefs.length > 1) ? crefs[1] : crefs[0]; //bottom right cell
        
        // For example, an area A5:D7 gives rowCount 3 and columnCount 4.
        int rowCount = crefBottomRight.getRow() - crefLeftTop.getRow() + 1;
        int columnCount = crefBottomRight.getCol() - crefLeftTop.getCol() + 1;
        
        HSSFSheet sheet = workbook.getSheet(crefLeftTop.getSheetName());
        HSSFRow sampleRowTop = sheet.getRow(crefLeftTop.getRow());
        // The middle sample is the area's second row only when the area spans more than two rows;
        // otherwise the top row also styles the middle rows.
        HSSFRow sampleRowCenter = (rowCount > 2) ? sheet.getRow(crefLeftTop.getRow() + 1) : sampleRowTop;
        HSSFRow sampleRowBottom = sheet.getRow(crefBottomRight.getRow());
        
        String[][] datas = recordContext.getMatrixData().getStringMatrixData();
        String[] rowNames = recordContext.getMatrixData().getRowNames();
        int[] rowCounts = recordContext.getMatrixData().getRowCounts();
        int rowIndex = -1;
        int count = 0;
        
        // make room below the sample area for the generated rows
        sheet.shiftRows(crefBottomRight.getRow() + 1, sheet.getLastRowNum(), rowNames.length);

        boolean showNumber = recordContext.getBbContext().getTemplate().isSfxsxh();
        for(int i=0; i< rowNames.length; i++) {
        		HSSFRow sampleRow; 
        		if ( i == 0 )
        			sampleRow = sampleRowTop;
        		else if( i == rowNames.length - 1 )
        			sampleRow = sampleRowBottom;
        		else
        			sampleRow = sampleRowCenter;
        		
        		// rowCounts holds the size of each row group. With {2,3}, i 0 and 1 fall in group
        		// 0 and i 2 to 4 in group 1. The group index, not i, selects the mask row, while
        		// data still comes from datas[i].
        		if( i >= count ) { //切换到下一组行
        			rowIndex ++;
        			count += rowCounts[rowIndex];
        		}
        		
        		HSSFRow row = sheet.createRow( crefBottomRight.getRow() + i + 1); 
        		// Cells start at column 0: the row name, then the number i+1 when the template
        		// enables it, then one cell per data column.
        		short index = 0;
        		HSSFCell cell = row.createCell(index); //行名称列
        		cell.setCellValue(new HSSFRichTextString(rowNames[i])); 
        		
        		if (showNumber) {
	        		index++;
	        		cell = row.createCell(index); //行号列
	    			cell.setCellValue(new HSSFRichTextString(String.valueOf(i+1) ));
        		}

    			for(int j=0; j< datas[i].length;j++){
    				index++;
    				cell = row.createCell(index); //数据列
    				if( recordContext.getBbContext().isMask(rowIndex, j))
    					cell.setCellValue(new HSSFRichTextString(recordContext.getBbContext().getMatrixMasks()[rowIndex][j] ));
    				else
    					cell.setCellValue(new HSSFRichTextString(datas[i][j] ));
    			}
    			ExcelUtils.copyStyle(sampleRow, row, columnCount);
        }
        
		// move the generated rows up over the sample rows
		sheet.shiftRows( crefBottomRight.getRow() + 1, sheet.getLastRowNum(), -rowCount);
        
	}

}
