/*
 * Runs the reprint service, the template and result page queries, and the Struts result
 * ExcelTemplateResult for both actions, inside a Spring test context. A @Before step resets three
 * template rows through JdbcTemplate. runResult builds a minimal ActionContext with a value stack,
 * a mock response and a mock servlet context, then runs the result through a proxy
 * ActionInvocation. Tests read column A of the returned workbook through the ExcelUtilsTest
 * helpers and check saved result rows with SQL.
 */
package com.belvalin.wsscclib.exceltemplate.web.struts2;

import static org.junit.Assert.*;

import com.belvalin.framework.core.bo.Page;
import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.wsscclib.exceltemplate.ExcelUtilsTest;
import com.belvalin.wsscclib.exceltemplate.impl.DirectoryResourceContext;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseResultInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.model.BaseTemplateInfo;
import com.belvalin.wsscclib.exceltemplate.reprint.query.ResultInfoFilters;
import com.belvalin.wsscclib.exceltemplate.reprint.query.ResultInfoQueryResult;
import com.belvalin.wsscclib.exceltemplate.reprint.query.TemplateInfoFilters;
import com.belvalin.wsscclib.exceltemplate.reprint.service.RePrintService;
import com.belvalin.wsscclib.exceltemplate.reprint.web.RePrintExcelModelService;
import com.belvalin.wsscclib.exceltemplate.reprint.web.ResourceContextExcelResourceLocator;
import com.belvalin.wsscclib.exceltemplate.reprint.web.struts2.RePrintAction;
import com.belvalin.wsscclib.exceltemplate.web.ExcelModelService;
import com.belvalin.wsscclib.exceltemplate.web.ExcelModelServiceTxExecutor;
import com.belvalin.wsscclib.pagequery.PageQuery;
import com.belvalin.wsscclib.pagequery.Sorts;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.util.OgnlValueStack;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.struts2.StrutsStatics;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** Reprint service, queries and both Struts actions through ExcelTemplateResult, wired by exceltemplate.xml. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:exceltemplate-test-context.xml")
public class ExcelTemplateWebTest {

	/**
	 * The value object the download test fills through the action's model before the result runs.
	 */
	public static class TitleVO implements ValueObject {
		private String title;
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
	}

	/**
	 * Returns a one-entry map, so a "${title}" template with the title World yields "Hello World".
	 */
	public static class TitleService implements ExcelModelService<TitleVO> {
		public Object generateExcelModel(TitleVO vo) {
			return Collections.singletonMap("title", "Hello " + vo.getTitle());
		}
	}

	/**
	 * Sets the result record's first link property to the same order number it places in the
	 * model.
	 */
	public static class Inv01ModelService implements RePrintExcelModelService<ValueObject> {
		public Object generateExcelModel(ValueObject vo, BaseResultInfo resultInfo) {
			resultInfo.setLinkProperty1("ORDER-7");
			return Collections.singletonMap("order", "ORDER-7");
		}
	}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	/**
	 * Not injected directly: the data source setter below builds it.
	 */
	private JdbcTemplate jdbc;
	@Autowired
	private RePrintService rePrintService;
	@Autowired
	private ExcelModelServiceTxExecutor modelServiceTxExecutor;
	@Autowired
	private RePrintExcelModelService<ValueObject> rePrintExcelModelService;
	@Autowired
	private PageQuery<TemplateInfoFilters> templateInfoQuery;
	@Autowired
	private PageQuery<ResultInfoFilters> resultInfoQuery;

	@Autowired
	public void setDataSource(javax.sql.DataSource dataSource) {
		// Setter injection lets the test wrap the context's data source in a JdbcTemplate.
		jdbc = new JdbcTemplate(dataSource);
	}

	@Before
	public void templates() {
		// Result rows for the three codes are removed before their templates. The inserts then
		// restore the same three templates for every test, with INV02 stored with a false status.
		jdbc.update("delete from et_excel_result where code in (?, ?, ?)", "INV01", "PO01", "INV02");
		jdbc.update("delete from et_excel_template where code in (?, ?, ?)", "INV01", "PO01", "INV02");
		for (Object[] t : new Object[][] { { "INV01", "Invoice", "sales", true }, { "PO01", "Purchase order", "purchase", true },
				{ "INV02", "Old invoice", "sales", false } }) {
			jdbc.update("insert into et_excel_template (code, name, catalog, status) values (?, ?, ?, ?)", t);
		}
	}

	/**
	 * Runs ExcelTemplateResult outside a container. It pushes the action on a fresh OGNL stack,
	 * stores the stack, response and servlet context in the ActionContext map, and asserts the
	 * Excel content type before returning the response.
	 */
	private static MockHttpServletResponse runResult(final Object action, String location, String realPath) throws Exception {
		final OgnlValueStack stack = new OgnlValueStack();
		stack.push(action);
		Map<String, Object> context = new HashMap<String, Object>();
		context.put(ActionContext.VALUE_STACK, stack);
		MockHttpServletResponse response = new MockHttpServletResponse();
		context.put(StrutsStatics.HTTP_RESPONSE, response);
		// The "file:" base lets a location such as "/WEB-INF/xls/title.xls" resolve under the
		// given folder.
		context.put(StrutsStatics.SERVLET_CONTEXT, new MockServletContext("file:" + realPath));
		final ActionContext actionContext = new ActionContext(context);
		// The proxy answers only getAction, getStack and getInvocationContext. Every other
		// ActionInvocation method returns null.
		ActionInvocation invocation = (ActionInvocation) Proxy.newProxyInstance(ActionInvocation.class.getClassLoader(),
				new Class[] { ActionInvocation.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						String name = method.getName();
						return name.equals("getAction") ? action : name.equals("getStack") ? stack
								: name.equals("getInvocationContext") ? actionContext : null;
					}
				});
		new ExcelTemplateResult().doExecute(location, invocation);
		assertEquals("application/vnd.ms-excel", response.getContentType());
		return response;
	}

	private static void write(File file, byte[] bytes) throws Exception {
		// Creates parent folders such as WEB-INF/xls before writing the bytes.
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
	}

	private static List<Object> cells(byte[] xls) throws Exception {
		return ExcelUtilsTest.columnA(new HSSFWorkbook(new ByteArrayInputStream(xls)).getSheetAt(0));
	}

	/**
	 * Runs the query into a fresh Page. Result rows are labelled "templateCode/resultId" and
	 * template rows by their code alone.
	 */
	private static List<String> codes(PageQuery query, Object filters, Sorts sorts) {
		Page page = new Page(1, 10, -1, 0, null);
		query.query(page, (com.belvalin.wsscclib.pagequery.Filters) filters, sorts);
		List<String> codes = new ArrayList<String>();
		for (Object row : page.getResult()) {
			codes.add(row instanceof ResultInfoQueryResult ? ((ResultInfoQueryResult) row).getTemplateInfo().getCode()
					+ "/" + ((ResultInfoQueryResult) row).getResultInfo().getId() : ((BaseTemplateInfo) row).getCode());
		}
		return codes;
	}

	@Test
	public void savesAndSearchesTemplatesAndResults() {
		BaseTemplateInfo info = rePrintService.getTemplateInfo("INV01");
		// The service must return exactly BaseTemplateInfo, not a subclass.
		assertEquals(BaseTemplateInfo.class, info.getClass());
		assertEquals("Invoice", info.getName());

		TemplateInfoFilters filters = new TemplateInfoFilters();
		// Code "01" is expected to match INV01 and PO01 but not INV02.
		filters.setCode("01");
		List<String> unsorted = codes(templateInfoQuery, filters, new Sorts());
		Collections.sort(unsorted); // with no sorts the rows come in the database's order
		assertEquals(Arrays.asList("INV01", "PO01"), unsorted);
		// Descending by name, "Purchase order" comes before "Invoice", so PO01 is listed first.
		assertEquals(Arrays.asList("PO01", "INV01"), codes(templateInfoQuery, filters, new Sorts().add("name", false)));
		filters = new TemplateInfoFilters();
		// Catalog "sal" with START matches "sales". INV02 shares that catalog but is still
		// expected to be absent.
		filters.setCatalog("sal");
		filters.setMmCatalog("START");
		assertEquals(Arrays.asList("INV01"), codes(templateInfoQuery, filters, new Sorts()));

		// Saves one result for INV01 and one for INV02, both linked to ORDER-42. The ids are
		// expected to be assigned in ascending order.
		long[] ids = new long[2];
		for (int i = 0; i < 2; i++) {
			BaseResultInfo result = new BaseResultInfo();
			result.setTemplateCode(i == 0 ? "INV01" : "INV02");
			result.setLinkProperty1("ORDER-42");
			rePrintService.saveExcelResultInfo(result);
			ids[i] = result.getId();
		}
		assertTrue(ids[0] > 0 && ids[1] > ids[0]);
		ResultInfoFilters resultFilters = new ResultInfoFilters();
		// "DER-4" with ANYWHERE occurs inside "ORDER-42" for both saved results, yet only the
		// INV01 one is expected, in both the page and the count.
		resultFilters.setLinkProperty1("DER-4");
		resultFilters.setMmLinkProperty1("ANYWHERE");
		assertEquals(Arrays.asList("INV01/" + ids[0]), codes(resultInfoQuery, resultFilters, new Sorts()));
		assertEquals(1, resultInfoQuery.count(resultFilters));
		resultFilters.setTemplateCatalog("sal");
		resultFilters.setMmTemplateCatalog("START");
		// "01" with END keeps INV01 and rejects INV02, whose code ends in 02.
		resultFilters.setTemplateCode("01");
		resultFilters.setMmTemplateCode("END");
		// 3600000 ms is one hour, so the window starts an hour before the saves.
		resultFilters.setCreateTimeFrom(new Date(System.currentTimeMillis() - 3600000));
		assertEquals(Arrays.asList("INV01/" + ids[0]), codes(resultInfoQuery, resultFilters, new Sorts()));
		// With the end equal to the start, an hour ago, the window closes before both saves and
		// nothing matches.
		resultFilters.setCreateTimeTo(resultFilters.getCreateTimeFrom());
		assertEquals(0, resultInfoQuery.count(resultFilters));
	}

	@Test
	public void downloadsThroughExcelTemplateAction() throws Exception {
		// The template sits where the servlet context built in runResult resolves
		// "/WEB-INF/xls/title.xls".
		write(new File(tmp.getRoot(), "WEB-INF/xls/title.xls"), ExcelUtilsTest.workbook(new String[] { "${title}" }));
		ExcelTemplateAction action = new ExcelTemplateAction();
		// Raw cast, because TitleService is typed as ExcelModelService<TitleVO>.
		action.setModelService((ExcelModelService) new TitleService());
		action.setModelServiceTxExecutor(modelServiceTxExecutor);
		action.setWorkbookProtect(true);
		((TitleVO) action.getModel()).setTitle("World");

		MockHttpServletResponse response = runResult(action, "/WEB-INF/xls/title.xls", tmp.getRoot().getPath());
		assertEquals(Arrays.<Object>asList("Hello World"), cells(response.getContentAsByteArray()));
		// Protection set on the action must reach the generated sheet.
		assertTrue(new HSSFWorkbook(new ByteArrayInputStream(response.getContentAsByteArray())).getSheetAt(0).getProtect());
	}

	@Test
	public void reprintsThroughRePrintAction() throws Exception {
		// Templates are read from one folder and generated files are stored in the other.
		File templates = tmp.newFolder("templates");
		File results = tmp.newFolder("results");
		write(new File(templates, "INV01.xls"), ExcelUtilsTest.workbook(new String[] { "Invoice ${order}" }));
		ResourceContextExcelResourceLocator locator = new ResourceContextExcelResourceLocator();
		locator.setTemplateContext(new DirectoryResourceContext(templates));
		locator.setResultContext(new DirectoryResourceContext(results));
		RePrintAction action = new RePrintAction();
		action.setResourceLocator(locator);
		action.setRePrintService(rePrintService);
		action.setRePrintExcelModelService(rePrintExcelModelService);

		// The location is the template code INV01, which the locator resolves to INV01.xls in the
		// templates folder.
		byte[] sent = runResult(action, "INV01", tmp.getRoot().getPath()).getContentAsByteArray();
		assertEquals(Arrays.<Object>asList("Invoice ORDER-7"), cells(sent));
		// The action keeps the saved result info. The bytes sent to the client must equal the file
		// stored under results as INV01/<id>.xls.
		long id = action.getResultInfo().getId();
		assertArrayEquals(sent, Files.readAllBytes(new File(results, "INV01/" + id + ".xls").toPath()));
		// The SQL || operator joins the code and link property, so "INV01 ORDER-7" confirms both
		// were saved.
		assertEquals("INV01 ORDER-7", jdbc.queryForObject("select code || ' ' || linkproperty1 from et_excel_result where id = ?", String.class, id));
	}
}
