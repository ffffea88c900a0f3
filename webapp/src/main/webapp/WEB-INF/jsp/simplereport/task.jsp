<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.List,java.util.Map,com.belvalin.wsscclib.simplereport.definition.bo.BbSystem,com.belvalin.wsscclib.simplereport.storage.bo.BbRecord,com.belvalin.wsscclib.simplereport.storage.bo.BbTask,com.belvalin.wsscclib.simplereport.utils.StringUtils" %>
<%@ taglib prefix="pq" uri="http://www.belvalin.com/wsscclib/pagequery" %>
<%-- 009 task index (BbTaskAction): the report systems (years), the report's periods and the tasks with their records --%>
<% String bbid = request.getParameter("bbid"); Object bbqbs = request.getAttribute("bbqbs"); %>
<html>
<head><title>Report tasks</title></head>
<body>
<h2>Report tasks</h2>
<p><a href="record.action">Records</a> <a href="task!create.action">New task</a></p>
<form action="task.action" method="get">
  Year: <select name="year"><option value=""></option>
  <% for (Object o : (List) request.getAttribute("systemList")) { BbSystem system = (BbSystem) o; %>
    <option value="<%= StringUtils.toHtml(system.getYear()) %>"<%= system.getYear().equals(request.getAttribute("curYear")) ? " selected" : "" %>><%= StringUtils.toHtml(system.getYear() + " " + system.getName()) %></option>
  <% } %></select>
  Report: <input name="bbid" value="<%= StringUtils.toHtml(bbid) %>"/>
  Status: <input name="status" size="2" value="<%= StringUtils.toHtml(request.getParameter("status")) %>"/>
  <input type="submit" value="Query"/>
</form>
<% if (bbqbs != null) { %><p>Periods of <%= StringUtils.toHtml(bbid) %>: <span id="bbqbs"><%= StringUtils.toHtml((String) bbqbs) %></span></p><% } %>
<pq:dbpagination tid="tasks" query="taskQuery" output="tasks" pagesize="10">
<table id="tasks" border="1" cellspacing="0" cellpadding="2">
  <tr><th>Task</th><th>Report</th><th>Period</th><th>Status</th><th>Created</th><th>Operator</th><th></th></tr>
  <% for (Object o : (List) request.getAttribute("tasks")) {
       BbTask task = (BbTask) ((Map) o).get("task"); BbRecord record = (BbRecord) ((Map) o).get("record"); %>
  <tr><td><%= task.getId() %></td><td><%= StringUtils.toHtml(record.getBbDefinition().getBh()) %></td>
    <td><%= StringUtils.toHtml(record.getBbqhname()) %></td><td><%= StringUtils.toHtml(task.getStatus()) %></td>
    <td><%= task.getCreateTime() == null ? "" : task.getCreateTime() %></td><td><%= StringUtils.toHtml(task.getOperatorname()) %></td>
    <td><a href="task!run.action?taskid=<%= task.getId() %>">Run</a> <a href="record!view.action?recid=<%= record.getId() %>">Record</a></td></tr>
  <% } %>
</table>
</pq:dbpagination>
</body>
</html>
