/*
 * Boots the web application's Spring context from src/main/webapp in a mock servlet container and
 * drives the simpleapprove actions through three filters: session in view, sign-in, then the
 * Struts dispatcher. start saves the three-step WEBTEST flow, backed by the applyAuditFunction
 * bean, so every test can create instances of it with create. Each test method gets its own
 * MockHttpSession, which call reuses, so session state carries from call to call within one test.
 * request and response are kept in fields, so the assertions read the forward target, the Struts
 * value stack, request attributes and the instance service after each call.
 */
package com.belvalin.wsscclib.webapp;

import static org.junit.Assert.*;

import com.belvalin.framework.widget.library.extjs.form.ExtField;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefine;
import com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtDefineVersion;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtDefineService;
import com.belvalin.wsscclib.simpleapprove.approve.service.AdtInstanceService;
import com.belvalin.wsscclib.simpleapprove.engine.AuditContext;
import com.belvalin.wsscclib.simpleapprove.web.tags.WidgetFormContextTag;
import com.belvalin.wsscclib.simpleapprove.web.tags.WidgetSubFormTag;
import com.belvalin.wssip.web.SignInFilter;
import com.opensymphony.xwork2.util.ValueStack;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.ServletException;
import javax.servlet.ServletContextEvent;
import javax.servlet.http.HttpServlet;

import org.apache.struts2.dispatcher.FilterDispatcher;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.*;
import org.springframework.orm.hibernate3.support.OpenSessionInViewFilter;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.support.WebApplicationContextUtils;

/** 008's actions as the web application runs them: web.xml's context and filter chain, struts.xml's mappings. */
public class SimpleApproveWebTest {
	/**
	 * The same code is set as the authorised-flows system property and saved as the define in
	 * start, so the two must match.
	 */
	private static final String FLOW = "WEBTEST";
	private static MockServletContext servletContext;
	private static ContextLoaderListener contextLoader = new ContextLoaderListener();
	private static Filter[] filters;
	private static AdtInstanceService instanceService;
	/**
	 * JUnit builds this when it makes the instance for each test method, which is after start has
	 * set servletContext. One session serves all calls of that method.
	 */
	private final MockHttpSession session = new MockHttpSession(servletContext);
	/**
	 * Each call replaces these, and they are kept so that value and the assertions can read the
	 * last request and response.
	 */
	private MockHttpServletRequest request;
	private MockHttpServletResponse response;

	@BeforeClass
	public static void start() throws Exception {
		// The property is set before the context is built and cleared in stop.
		System.setProperty("simpleapprove.authorisedFlows", FLOW);
		servletContext = new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
		servletContext.addInitParameter("contextConfigLocation", "/WEB-INF/applicationContext.xml");
		contextLoader.contextInitialized(new ServletContextEvent(servletContext));
		// Only the sign-in filter gets parameters: user webtest in zone 370211, which
		// homeAndPreparePages reads back as zone2.
		MockFilterConfig signIn = new MockFilterConfig(servletContext);
		signIn.addInitParameter("userId", "webtest");
		signIn.addInitParameter("zone2", "370211");
		// The chain runs in this order: the Hibernate session first, then sign-in, then Struts,
		// which runs the action.
		filters = new Filter[] {new OpenSessionInViewFilter(), new SignInFilter(), new FilterDispatcher()};
		filters[0].init(new MockFilterConfig(servletContext));
		filters[1].init(signIn);
		filters[2].init(new MockFilterConfig(servletContext));
		AdtDefine define = new AdtDefine();
		define.setCode(FLOW);
		define.setName("Web test");
		define.setCatalog("APPROVE");
		define.setObjectType("PERSON");
		// Three steps, resolved as the Spring bean applyAuditFunction, which stores the posted
		// ApplyVO when an instance starts. batchApprove expects step 2 to advance to 3.
		AdtDefineVersion version = new AdtDefineVersion();
		version.setStepcount(3);
		version.setAccessType("spring");
		version.setAccessClass("applyAuditFunction");
		WebApplicationContextUtils.getWebApplicationContext(servletContext).getBean("adtDefineService", AdtDefineService.class)
				.saveAdtDefine(define, version);
		instanceService = WebApplicationContextUtils.getWebApplicationContext(servletContext).getBean("adtInstanceService",
				AdtInstanceService.class);
	}

	@AfterClass
	public static void stop() {
		filters[2].destroy();
		contextLoader.contextDestroyed(new ServletContextEvent(servletContext));
		System.clearProperty("simpleapprove.authorisedFlows");
	}

	/** Runs path (under /simpleapprove) through the filters with name/value pairs; returns the text written. */
	private String call(String path, String... params) throws Exception {
		// The path is set as both URI and servlet path, since the mock request otherwise leaves
		// the servlet path empty.
		request = new MockHttpServletRequest(servletContext, "POST", "/simpleapprove/" + path);
		request.setServletPath("/simpleapprove/" + path);
		request.setSession(session);
		// Parameters come as name/value pairs, so an odd count runs past the end of the array.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		response = new MockHttpServletResponse();
		// The empty servlet only closes the chain; the filters produce the response.
		new MockFilterChain(new HttpServlet() {}, filters).doFilter(request, response);
		return response.getContentAsString();
	}

	private Object value(String expression) {
		// Struts leaves its value stack on the request, so OGNL expressions can reach the action's
		// properties after the call.
		return ((ValueStack) request.getAttribute("struts.valueStack")).findValue(expression);
	}

	private long create(String objectId) throws Exception {
		// Posts a create for objectId with the title Leave plus objectId. The reply must be
		// exactly {success:true,result:[{instance:N}]}; for instance:42 the method returns 42, and
		// otherwise the JSON becomes the failure message.
		String json = call("auditProcess.action", "audit_action_type", "create", "audit_define", FLOW, "audit_object_id", objectId,
				"audit_object_name", "Alice", "title", "Leave " + objectId);
		Matcher m = Pattern.compile("\\{success:true,result:\\[\\{instance:(\\d+)\\}\\]\\}").matcher(json);
		assertTrue(json, m.matches());
		return Long.parseLong(m.group(1));
	}

	private int status(long id) {
		// Reads the stored status through the service rather than through an action;
		// processAndQueries expects 1, -2 and -1.
		return instanceService.getAdtInstance(id).getStatus();
	}

	@Test
	public void homeAndPreparePages() throws Exception {
		call("index.action");
		assertEquals("/WEB-INF/jsp/simpleapprove/index.jsp", response.getForwardedUrl());
		// The define saved in start must appear among the startable flows, as code, name, catalog
		// and object type.
		assertTrue((String) value("authenAuditDefineJson"), ((String) value("authenAuditDefineJson")).contains("['WEBTEST','Web test','APPROVE','PERSON']"));
		assertEquals("[['PERSON','Person']]", value("objectTypeJson"));
		assertEquals("370211", value("zone2"));

		call("input.action", "define", FLOW);
		assertEquals("/WEB-INF/jsp/simpleapprove/input.jsp", response.getForwardedUrl());
		assertEquals(FLOW, ((AuditContext) request.getAttribute("audit_context")).getDefine().getCode());

		long id = create("V1");
		call("process.action", "instance", "" + id);
		assertEquals("/WEB-INF/jsp/simpleapprove/process.jsp", response.getForwardedUrl());
		// The process page's context must carry a cache key.
		assertNotNull(((AuditContext) request.getAttribute("audit_context")).getCacheKey());
		call("view.action", "instance", "" + id);
		assertEquals("/WEB-INF/jsp/simpleapprove/view.jsp", response.getForwardedUrl());
		assertEquals(id, ((AuditContext) request.getAttribute("audit_context")).getInstance().getId().longValue());
		// Steps come back as two JSON objects, the first at step 2.
		assertTrue(call("steps.action", "instance", "" + id).matches("\\{result:\\[\\{.*\"step\":2.*\\},\\{.*\\}\\]\\}"));
		// The title posted by create comes back from the stored apply data; content was never
		// posted, so it is null.
		assertEquals("{success:true,result:[{\"title\":\"Leave V1\",\"content\":null}]}", call("business.action", "instance", "" + id));

		call("emergent.action");
		assertEquals("/WEB-INF/jsp/simpleapprove/emergent.jsp", response.getForwardedUrl());
		// The OGNL projection {id} lists every id, and the selection finds the new instance to
		// check that its name is the define's name.
		assertTrue(value("adtInstanceList.{id}").toString().contains("" + id));
		assertEquals("Web test", value("adtInstanceList.{? #this.id == " + id + "}[0].name"));
	}

	@Test
	public void processAndQueries() throws Exception {
		// Created in this order, so newest first lists P3, then P2.
		long approved = create("P1"), rejected = create("P2"), failed = create("P3");
		// pending: newest first, 0-based start from ExtJS
		assertTrue(call("auditQuery.action", "start", "0", "limit", "1").contains("\"id\":" + failed));
		assertTrue(call("auditQuery.action", "start", "1", "limit", "1").contains("\"id\":" + rejected));

		// Indexes 5 and 7 are filled for each step below, with the instance id and the step
		// status.
		String[] process = {"audit_action_type", "process", "audit_step_memo", "m", "audit_instance", "", "audit_step_status", ""};
		// approved goes through two calls with status 1; rejected gets -2 and failed gets -1, each
		// in a single call.
		for (String[] step : new String[][] {{"" + approved, "1"}, {"" + approved, "1"}, {"" + rejected, "-2"}, {"" + failed, "-1"}}) {
			process[5] = step[0];
			process[7] = step[1];
			assertEquals("{success:true,result:[{instance:" + step[0] + "}]}", call("auditProcess.action", process));
		}
		assertEquals(1, status(approved));
		assertEquals(-2, status(rejected));
		assertEquals(-1, status(failed));
		// The comma after the id keeps, for example, id 12 from matching 123.
		assertFalse(call("auditQuery.action", "start", "0", "limit", "100").contains("\"id\":" + approved + ","));
		// handled by me: newest first
		assertTrue(call("myWorkQuery.action", "start", "0", "limit", "1").contains("\"id\":" + failed));
		assertTrue(call("myWorkQuery.action", "start", "1", "limit", "1").contains("\"id\":" + approved));

		try { // an audit without its object is refused (the container answers 500)
			call("auditProcess.action", "audit_action_type", "create", "audit_define", FLOW, "audit_object_name", "Alice");
			// fail throws an AssertionError, which this catch does not take, so the test still
			// fails if no ServletException comes.
			fail();
		} catch (ServletException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("IllegalArgumentException"));
		}
	}

	@Test
	public void batchApprove() throws Exception {
		long id = create("B1");
		// Batch approval at step 2 moves the instance on to step 3.
		assertEquals("{success:true,result:[{msg:'ok'}]}", call("batchProcess.action", "id", "" + id, "step", "2", "memo", "b"));
		assertEquals(3, instanceService.getAdtInstance(id).getStep());
		// Repeating the same request gives a per-item message in place of ok.
		assertEquals("{success:true,result:[{msg:'事项[" + id + "],已被审批通过</br>'}]}",
				call("batchProcess.action", "id", "" + id, "step", "2", "memo", "b"));
		// The answer is declared as UTF-8 HTML.
		assertEquals("text/html;charset=UTF-8", response.getContentType());
	}

	@Test
	public void objectLookup() throws Exception {
		// The test data holds no PERSON matching a, and HOSPITAL object 1 selects nothing. The two
		// replies differ in how they quote keys, and both are compared exactly.
		assertEquals("{\"success\":true,\"totalCount\":0,\"result\":[]}",
				call("queryObject.action", "objectType", "PERSON", "query", "a", "start", "0", "limit", "10"));
		assertEquals("{success:true,result:[]}", call("selectObject.action", "objectType", "HOSPITAL", "objectId", "1"));
	}

	@Test
	public void subFormFieldsJoinTheOuterForm() throws Exception {
		// Both page contexts share one request, as a page and the page it includes do.
		MockHttpServletRequest shared = new MockHttpServletRequest(servletContext);
		MockPageContext outer = new MockPageContext(servletContext, shared), included = new MockPageContext(servletContext, shared);
		List<ExtField> formFields = new ArrayList<ExtField>();
		formFields.add(new ExtField());
		// The outer form starts with one field.
		outer.setAttribute("formFields", formFields);
		WidgetFormContextTag context = new WidgetFormContextTag();
		context.setPageContext(outer);
		context.doStartTag();
		WidgetSubFormTag subForm = new WidgetSubFormTag();
		subForm.setPageContext(included);
		subForm.doStartTag();
		((List<ExtField>) included.getAttribute("formFields")).add(new ExtField());
		subForm.doEndTag();
		context.doEndTag();
		assertEquals(2, formFields.size());
		assertNull(shared.getAttribute("subFormFields"));
	}
}
