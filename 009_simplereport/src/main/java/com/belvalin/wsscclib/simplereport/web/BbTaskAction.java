/*
 * Struts action for report tasks: listing them, showing the creation form, creating a task for a
 * record and running an existing one. save builds a record context from the request and hands a
 * new task, in created state and with the current operator, to the record service. run loads a
 * stored task by its taskid parameter and runs it against the context of the record the task
 * belongs to. Each path puts its results into request attributes for the page named by the
 * returned result.
 */
package com.belvalin.wsscclib.simplereport.web;

import com.belvalin.framework.core.web.struts2.action.BaseAction;
import com.belvalin.framework.core5.business.context.support.BusinessContextUtils;
import com.belvalin.framework.core5.model.vo.ValueObject;
import com.belvalin.framework.core5.util.DateUtils;
import com.belvalin.wsscclib.pagequery.Filters;
import com.belvalin.wsscclib.pagequery.PageQuery;
import com.belvalin.wsscclib.simplereport.BbConstants;
import com.belvalin.wsscclib.simplereport.context.BbBuilderFactory;
import com.belvalin.wsscclib.simplereport.context.BbContext;
import com.belvalin.wsscclib.simplereport.context.BbRecordContext;
import com.belvalin.wsscclib.simplereport.definition.service.BbSystemService;
import com.belvalin.wsscclib.simplereport.storage.bo.BbTask;
import com.belvalin.wsscclib.simplereport.storage.service.BbRecordService;
import com.belvalin.wsscclib.simplereport.utils.enviroment.Enviroment;
import com.belvalin.wsscclib.simplereport.utils.enviroment.ServletRequestEnviroment;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

public class BbTaskAction extends BaseAction {

	// empty VO returned by getValueObject
	private BbEmptyVO emptyVO;
	
	private BbRecordService recordService;
	private BbSystemService systemService;
	
	private PageQuery<Filters> taskQuery;
	
	public void setRecordService(BbRecordService recordService) {
		this.recordService = recordService;
	}

	public void setSystemService(BbSystemService systemService) {
		this.systemService = systemService;
	}

	public void setTaskQuery(PageQuery<Filters> taskQuery) {
		this.taskQuery = taskQuery;
	}

	public ValueObject getValueObject() {
		return emptyVO;
	}

	@Override
	protected String operate() {
		// Same list-page preparation as BbRecordAction.operate, with the task page query in place
		// of the record query. bbqbs is set only when createBbContext returns a context.
		getServletRequest().setAttribute("systemList", systemService.getAllBbSystems());
		
		String year = getServletRequest().getParameter("year");
		getServletRequest().setAttribute("curYear", year);
		
		BbContext bbContext = BbBuilderFactory.createBbContext(new ServletRequestEnviroment(getServletRequest()));
		if(bbContext != null) {
			getServletRequest().setAttribute("bbqbs", bbContext.getBbqbCodes());
		}
		getServletRequest().setAttribute("taskQuery", taskQuery);
		return SUCCESS;
	}
	
	public String create() {
		getServletRequest().setAttribute("systemList", systemService.getAllBbSystems());
		// Defaults the form's year to the current year as four digits.
		getServletRequest().setAttribute("curYear", DateUtils.format(new Date(), "yyyy"));
		return "create";
	}
	
	public String save() {
		Enviroment enviroment = new ServletRequestEnviroment(getServletRequest());
		enviroment.getParametersMap().put("action", "save");
		
		BbRecordContext recordContext = BbBuilderFactory.createBbRecordContext(enviroment);
		
		BbTask task = new BbTask();
		// The task starts in the created status and is stamped with the operator id and name from
		// the business context and the current time. It is then passed with the context's record
		// to executeCreateTask.
		task.setStatus(BbConstants.TASK_STATUS_CREATE);
		task.setOperatorid(BusinessContextUtils.getUserContext().getOperatorId());
		task.setOperatorname(BusinessContextUtils.getUserContext().getOperatorName());
		task.setCreateTime(new Date());
		
		recordService.executeCreateTask(task, recordContext.getRecord());
		getServletRequest().setAttribute("task", task);
		
		getServletRequest().setAttribute("recordcontext", recordContext);
		return "save";
	}
	
	public String run() {
		// An empty or missing taskid is rejected first. A non-numeric one makes Long.parseLong
		// throw NumberFormatException, which is itself an IllegalArgumentException.
		if(StringUtils.isEmpty(getServletRequest().getParameter("taskid"))) {
			throw new IllegalArgumentException("参数有误：任务标识不能为空");
		}
		
		BbTask task = recordService.getBbTask(Long.parseLong(getServletRequest().getParameter("taskid")));
		if(task == null) {
			throw new IllegalArgumentException("参数有误：找不到标识为" + getServletRequest().getParameter("taskid") + "的任务信息");
		}
			
		// The context is rebuilt from the id of the record the task points to, not from the
		// request, so the request supplies only the taskid here.
		BbRecordContext recordContext = BbBuilderFactory.createBbRecordContext(task.getBbRecord().getId());
		recordService.executeRunTask(task, recordContext);
		
		getServletRequest().setAttribute("task", task);
		getServletRequest().setAttribute("recordcontext", recordContext);
		return "run";
	}
}
