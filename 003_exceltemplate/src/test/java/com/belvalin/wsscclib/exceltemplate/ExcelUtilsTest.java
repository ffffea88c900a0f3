/*
 * Tests template export end to end. Each test builds .xls templates in memory with POI from plain
 * row strings, exports them with a map or bean model, then reads the output back and checks column
 * A, merged regions, row breaks and sheet protection. The template method writes a three-sheet
 * template into a temporary folder, then reopens it to add a merged region the row-string format
 * cannot express. The public static helpers workbook and columnA are also used by the web test.
 * The resource-context test exports one template found through directory, servlet, classpath and
 * chained lookups.
 */
package com.belvalin.wsscclib.exceltemplate;

import static org.junit.Assert.*;

import com.belvalin.wsscclib.exceltemplate.impl.ChainResourceContext;
import com.belvalin.wsscclib.exceltemplate.impl.ClassResourceContext;
import com.belvalin.wsscclib.exceltemplate.impl.DirectoryResourceContext;
import com.belvalin.wsscclib.exceltemplate.impl.ServletResourceContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockServletContext;

public class ExcelUtilsTest {

	/**
	 * Gives each test its own folder, deleted afterwards, so the fixed name "t.xls" in template()
	 * never meets a file from another test.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** A workbook with one sheet per array; each string is one row's cells, split on '|'. */
	public static byte[] workbook(String[]... sheets) throws Exception {
		// Builds one sheet per varargs array, and the row index is the string's index in that
		// array.
		HSSFWorkbook wb = new HSSFWorkbook();
		for (String[] rows : sheets) {
			HSSFSheet sheet = wb.createSheet();
			for (int r = 0; r < rows.length; r++) {
				// String.split drops trailing empty strings, so "a|" yields one cell. Empty inner
				// segments are skipped below and leave a gap: "a||b" fills columns 0 and 2 only.
				String[] cells = rows[r].split("\\|");
				HSSFRow row = sheet.createRow(r);
				// The column index is a short because this POI API's createCell takes a short.
				for (short c = 0; c < cells.length; c++) {
					if (cells[c].length() > 0) row.createCell(c).setCellValue(cells[c]);
				}
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		wb.write(out);
		return out.toByteArray();
	}

	/** Column-A values of a sheet, numbers as doubles, up to the last non-empty one. */
	public static List<Object> columnA(HSSFSheet sheet) {
		List<Object> values = new ArrayList<Object>();
		// getLastRowNum is the zero-based index of the last row, so the loop includes it. A
		// missing row adds null, so list positions stay equal to row numbers.
		for (int r = 0; r <= sheet.getLastRowNum(); r++) {
			HSSFCell cell = sheet.getRow(r) == null ? null : sheet.getRow(r).getCell((short) 0);
			// Numeric cells come back as Double, for example 1.0 for a repeat index. Every other
			// cell type is read through its rich string value.
			values.add(cell == null ? null : cell.getCellType() == HSSFCell.CELL_TYPE_NUMERIC
					? (Object) cell.getNumericCellValue() : cell.getRichStringCellValue().getString());
		}
		while (!values.isEmpty() && values.get(values.size() - 1) == null) values.remove(values.size() - 1);
		// Only trailing nulls were trimmed. Nulls between filled rows stay, so expected lists
		// still line up with row numbers.
		return values;
	}

	/**
	 * A bean whose getNext returns 1, 2, 3 on successive calls. The third sheet's "#repeat
	 * ${counter.next}" reads it, and the expected single "once" row means the expression is read
	 * once, giving 1. It also serves as a bean model that has no title property.
	 */
	public static class Counter {
		int calls;
		public int getNext() {
			return ++calls;
		}
	}

	/**
	 * Builds one item entry with a name and a quantity.
	 */
	private static Map<String, Object> item(String name, int qty) {
		Map<String, Object> m = new HashMap<String, Object>();
		m.put("name", name);
		m.put("qty", qty);
		return m;
	}

	/**
	 * The three quantities 3, 5 and 7 sum to the total of 15. For each group, subList(1, length)
	 * takes the entries after the name, so G1 holds a and b, G2 holds an empty list and G3 holds
	 * c.
	 */
	private Map<String, Object> model() {
		Map<String, Object> model = new HashMap<String, Object>();
		model.put("title", "Hello");
		model.put("items", Arrays.asList(item("apple", 3), item("pear", 5), item("fig", 7)));
		model.put("total", 15);
		List<Map<String, Object>> groups = new ArrayList<Map<String, Object>>();
		for (String[] g : new String[][] { { "G1", "a", "b" }, { "G2" }, { "G3", "c" } }) {
			Map<String, Object> group = new HashMap<String, Object>();
			group.put("name", g[0]);
			group.put("items", Arrays.asList(g).subList(1, g.length));
			groups.add(group);
		}
		model.put("groups", groups);
		model.put("counter", new Counter());
		return model;
	}

	/**
	 * Sheet 0 repeats one row per item and combines A1:C1. Sheet 1 declares x and uses two #page
	 * directives on one name. Sheet 2 nests a repeat over each group's items and repeats once more
	 * on the counter.
	 */
	private File template() throws Exception {
		File file = tmp.newFile("t.xls");
		FileOutputStream out = new FileOutputStream(file);
		out.write(workbook(
				new String[] { "Title: ${title}", "#repeat ${items.size} as i",
						"${i}|${items[i-1].name}|${items[i-1].qty}|merged", "#end", "Total: ${total}", "#combine A1:C1" },
				new String[] { "#declare ${x=1}", "x is ${x}", "#page pg start at 5", "page ${pg}", "#page pg start at 5", "page ${pg}" },
				new String[] { "#repeat ${groups.size} as g", "Group ${groups[g-1].name}", "#repeat ${groups[g-1].items.size} as k",
						"${groups[g-1].items[k-1]}", "#end", "#end", "#repeat ${counter.next} as j", "once", "#end" }));
		out.close();
		// The template is reopened to merge columns 3 and 4 of row 2, the row that carries the
		// repeat body. Region takes row from, column from, row to and column to.
		HSSFWorkbook wb = new HSSFWorkbook(new java.io.FileInputStream(file));
		wb.getSheetAt(0).addMergedRegion(new Region(2, (short) 3, 2, (short) 4));
		// The workbook with the merged region replaces the file written above.
		out = new FileOutputStream(file);
		wb.write(out);
		out.close();
		return file;
	}

	private static HSSFWorkbook read(ByteArrayOutputStream out) throws Exception {
		return new HSSFWorkbook(new ByteArrayInputStream(out.toByteArray()));
	}

	@Test
	public void fillsAllSheetsWithProtection() throws Exception {
		File file = template();
		// The protection flag is set before export, and the loop at the end expects all three
		// sheets to be protected.
		ExcelUtils.addValue(ExcelUtils.WORKBOOK_PROTECT, Boolean.TRUE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// This overload gets no sheet index, and the test expects all three sheets in the output.
		ExcelUtils.export(file.getPath(), model(), out);
		HSSFWorkbook wb = read(out);

		HSSFSheet main = wb.getSheetAt(0);
		// Directive rows disappear from the output. The body row becomes rows 1 to 3, with ${i} as
		// the numbers 1.0 to 3.0, and the total moves up to row 4.
		assertEquals(Arrays.<Object>asList("Title: Hello", 1.0, 2.0, 3.0, "Total: 15"), columnA(main));
		// Row 3 is the third pass, i = 3, so items[2] gives fig with the numeric quantity 7.
		assertEquals("fig", main.getRow(3).getCell((short) 1).getRichStringCellValue().getString());
		assertEquals(7.0, main.getRow(3).getCell((short) 2).getNumericCellValue(), 0);
		List<String> merged = new ArrayList<String>();
		for (int i = 0; i < main.getNumMergedRegions(); i++) {
			Region r = main.getMergedRegionAt(i);
			merged.add(r.getRowFrom() + "," + r.getColumnFrom() + ":" + r.getRowTo() + "," + r.getColumnTo());
		}
		// The template's region on row 2 moves to row 1 once the #repeat row above it is removed.
		// It is then copied onto rows 2 and 3, one per pass. The #combine A1:C1 adds 0,0:0,2 last,
		// and the list order is checked too.
		assertEquals(Arrays.asList("1,3:1,4", "2,3:2,4", "3,3:3,4", "0,0:0,2"), merged);

		HSSFSheet second = wb.getSheetAt(1);
		// The #declare row is removed, and column A reads empty where each #page row stood. The
		// second #page on pg gives 6 rather than starting again at 5.
		assertEquals(Arrays.<Object>asList("x is 1", "", "page 5", "", "page 6"), columnA(second));
		// The breaks sit on rows 1 and 3, the two #page rows once the #declare row has gone.
		assertArrayEquals(new int[] { 1, 3 }, second.getRowBreaks());

		// G2 has no items, so only its heading appears. The counter repeat runs once because the
		// first getNext returns 1.
		assertEquals(Arrays.<Object>asList("Group G1", "a", "b", "Group G2", "Group G3", "c", "once"), columnA(wb.getSheetAt(2)));
		for (int i = 0; i < 3; i++) {
			assertTrue(wb.getSheetAt(i).getProtect());
		}
	}

	@Test
	public void oneSheetPerExportWithAFreshStack() throws Exception {
		File file = template();
		// Exports only sheet index 1, once with the map and once with a Counter bean. The sheet
		// takes x and pg from the template alone, so a model without title works. Getting "page 5"
		// on the second pass needs pg to start afresh for each export.
		for (Object model : new Object[] { model(), new Counter() }) { // a Map model, then a bean model
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ExcelUtils.export(file.getPath(), 1, model, out);
			HSSFWorkbook wb = read(out);
			assertEquals(1, wb.getNumberOfSheets());
			assertEquals(Arrays.<Object>asList("x is 1", "", "page 5", "", "page 6"), columnA(wb.getSheetAt(0)));
			// The assertion requires that the protection flag set in the other test does not reach
			// this export.
			assertFalse(wb.getSheetAt(0).getProtect());
		}
	}

	@Test
	public void findsTemplatesThroughResourceContexts() throws Exception {
		// A lookup of a file that is absent from the directory is expected to return null. The
		// workbook is then written through the context's output stream under a subpath.
		File dir = tmp.newFolder("dir");
		DirectoryResourceContext directory = new DirectoryResourceContext(dir);
		assertNull(directory.getResourceAsStream("missing.xls"));
		OutputStream written = directory.getResourceOutputStream("sub/one.xls");
		written.write(workbook(new String[] { "${title}" }));
		written.close();

		// A "file:" base path points the mock servlet context at the same folder, so
		// "/sub/one.xls" resolves to the file just written.
		ServletResourceContext servlet = new ServletResourceContext(new MockServletContext("file:" + dir.getPath()));
		// With getRealPath returning null, this context is expected to return null for the same
		// path. That null lets the chain case below fall through to the directory.
		ServletResourceContext unpacked = new ServletResourceContext(new MockServletContext() {
			@Override
			public String getRealPath(String path) {
				return null;
			}
		});
		assertNull(unpacked.getResourceAsStream("/sub/one.xls"));

		// Writes the template into the classpath root directory so ClassResourceContext can load
		// it as "/exceltemplate-class-test.xls". This needs the root to be a directory, and
		// deleteOnExit removes the file when the JVM exits.
		File onClasspath = new File(new File(getClass().getResource("/").toURI()), "exceltemplate-class-test.xls");
		FileOutputStream out = new FileOutputStream(onClasspath);
		out.write(workbook(new String[] { "class ${title}" }));
		out.close();
		onClasspath.deleteOnExit();

		// Each case holds a context, a path and the only expected column-A value.
		Object[][] cases = { { directory, "sub/one.xls", "Hello" }, { servlet, "/sub/one.xls", "Hello" },
				{ new ClassResourceContext(), "/exceltemplate-class-test.xls", "class Hello" },
				{ new ChainResourceContext(unpacked, directory), "sub/one.xls", "Hello" } };
		for (Object[] c : cases) {
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			ExcelUtils.export((ResourceContext) c[0], (String) c[1], model(), result);
			assertEquals(Arrays.<Object>asList(c[2]), columnA(read(result).getSheetAt(0)));
		}
		// The file is missing from both chained contexts, so export must throw ExcelException.
		try {
			ExcelUtils.export(new ChainResourceContext(unpacked, directory), "missing.xls", model(), new ByteArrayOutputStream());
			fail();
		} catch (ExcelException expected) {
		}
	}
}
