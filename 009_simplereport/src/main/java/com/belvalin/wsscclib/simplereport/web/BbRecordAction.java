/*
 * Struts action for browsing, viewing, editing and saving report records. Each of view, edit and
 * save builds a record context from the request through BbBuilderFactory and puts a template path
 * into a request attribute, prefixed by getTemplatePath with the configured base. View and edit
 * also store the context in the value object for the page. operate fills the list page's
 * attributes, and listRecords answers an Ajax call with each record's getBbqh value as
 * colon-separated text.
 */
package com.belvalin.wsscclib.simplereport.web;

import com.belvalin.framework.core.web.struts2.action.BaseAction;
import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.framework.core5.util.CollectionUtils;
import com.belvalin.wsscclib.pagequery.AbstractPageQuery;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.simplereport.context.BbBuilderFactory;
import com.belvalin.wsscclib.simplereport.context.BbContext;
import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.definition.service.BbSystemService;
import com.belvalin.wsscclib.simplereport.storage.bo.BbRecord;
import com.belvalin.wsscclib.simplereport.storage.service.BbRecordService;
import com.belvalin.wsscclib.simplereport.utils.enviroment.Enviroment;
import com.belvalin.wsscclib.simplereport.utils.enviroment.ServletRequestEnviroment;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletOutputStream;

public class BbRecordAction extends BaseAction {
	
	/**
	 * Optional prefix for template paths; when it is null, getTemplatePath returns the relative
	 * path unchanged.
	 */
	private String baseTemplatePath;
	
	private final BbRecordVO recordVO = new BbRecordVO();
	
	private BbSystemService systemService;
	private BbRecordService recordService;
	
	private AbstractPageQuery<Filters> recordQuery;
	
	public void setSystemService(BbSystemService systemService) {
		this.systemService = systemService;
	}

	public void setRecordService(BbRecordService recordService) {
		this.recordService = recordService;
	}

	public void setRecordQuery(AbstractPageQuery<Filters> recordQuery) {
		this.recordQuery = recordQuery;
	}

	public ValueObject getValueObject() {
		return this.recordVO;
	}
	
	public void setBaseTemplatePath(String baseTemplatePath) {
		this.baseTemplatePath = baseTemplatePath;
	}

	public String view() {
		Enviroment enviroment = new ServletRequestEnviroment(getServletRequest());
		// Adds action=view before building the context, using add here where edit uses put, so the
		// factory sees the view action.
		enviroment.getParametersMap().add("action", "view");
		
		BbRecordContext recordContext = BbBuilderFactory.createBbRecordContext(enviroment);
		
		getServletRequest().setAttribute("viewtemplate", getTemplatePath(recordContext.getBbContext().getTemplate().getViewtemplate()));
		recordVO.setRecordcontext(recordContext);
		return "view";
	}
	
	public String edit() {
		Enviroment enviroment = new ServletRequestEnviroment(getServletRequest());
		enviroment.getParametersMap().put("action", "save");
		BbRecordContext recordContext = BbBuilderFactory.createBbRecordContext(enviroment);
		
		getServletRequest().setAttribute("edittemplate", getTemplatePath(recordContext.getBbContext().getTemplate().getEdittemplate()));
		recordVO.setRecordcontext(recordContext);
		return "edit";
	}
	
	public String save() {
		// Unlike view and edit, no action parameter is added here, so the context is built from
		// the request parameters exactly as submitted.
		BbRecordContext recordContext = BbBuilderFactory.createBbRecordContext(new ServletRequestEnviroment(getServletRequest()));
		recordService.saveReport(recordContext);
		
		getServletRequest().setAttribute("edittemplate", getTemplatePath(recordContext.getBbContext().getTemplate().getEdittemplate()));
		return "save";
	}

	@Override
	protected String operate() {
		// The list page gets every report system, the requested year echoed back as curYear, and
		// the page query object. bbqbs is set only when createBbContext returns a context, since
		// it may return null.
		getServletRequest().setAttribute("systemList", systemService.getAllBbSystems());
		
		String year = getServletRequest().getParameter("year");
		getServletRequest().setAttribute("curYear", year);
		
		BbContext bbContext = BbBuilderFactory.createBbContext(new ServletRequestEnviroment(getServletRequest()));
		if(bbContext != null) {
			getServletRequest().setAttribute("bbqbs", bbContext.getBbqbCodes());
		}
		getServletRequest().setAttribute("recordQuery", recordQuery);
		return SUCCESS;
	}
	
	/**
	 * Joins by plain concatenation with no separator, so either the base needs a trailing slash or
	 * the relative path a leading one. For example, base /WEB-INF/bb with /view.jsp gives
	 * /WEB-INF/bb/view.jsp.
	 */
	protected String getTemplatePath(String relatePath) {
		if(this.baseTemplatePath != null) {
			return this.baseTemplatePath + relatePath;
		} else {
			return relatePath;
		}
	}
	
	public String listRecords() {
		List<BbRecord> records = recordService.getRecords(getServletRequest().getParameter("bbid"), 
		getServletRequest().getParameter("qblx"), getServletRequest().getParameter("year"));
		try {
			ServletOutputStream out = getServletResponse().getOutputStream();

			// The reply is wrapped in double colons, with values separated by single colons.
			// Records a, b and c give ::a:b:c::, and no records give ::::.
			out.print("::");
			if(CollectionUtils.isNotEmpty(records)) {
				for(Iterator<BbRecord> itr=records.iterator();itr.hasNext();) {
					BbRecord record = itr.next();
					out.print(record.getBbqh());
					if(itr.hasNext()) {
						out.print(":");
					}
				}
			}
			out.print("::");
		} catch (IOException e) {
			
		}
		return NONE;
	}
}
