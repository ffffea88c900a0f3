<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.List,com.belvalin.wsscclib.simplereport.definition.bo.BbSystem,com.belvalin.wsscclib.simplereport.storage.bo.BbRecord,com.belvalin.wsscclib.simplereport.utils.StringUtils" %>
<%@ taglib prefix="pq" uri="http://www.belvalin.com/wsscclib/pagequery" %>
<%-- 009 record index (BbRecordAction): the report systems (years), the report's periods and its records --%>
<% String bbid = request.getParameter("bbid"); Object bbqbs = request.getAttribute("bbqbs"); %>
<html>
<head><title>Report records</title></head>
<body>
<h2>Report records</h2>
<p><a href="task.action">Tasks</a></p>
<form action="record.action" method="get">
  Year: <select name="year"><option value=""></option>
  <% for (Object o : (List) request.getAttribute("systemList")) { BbSystem system = (BbSystem) o; %>
    <option value="<%= StringUtils.toHtml(system.getYear()) %>"<%= system.getYear().equals(request.getAttribute("curYear")) ? " selected" : "" %>><%= StringUtils.toHtml(system.getYear() + " " + system.getName()) %></option>
  <% } %></select>
  Report: <input name="bbid" value="<%= StringUtils.toHtml(bbid) %>"/>
  Period: <input name="bbqh" size="10" value="<%= StringUtils.toHtml(request.getParameter("bbqh")) %>"/>
  <input type="submit" value="Query"/>
</form>
<% if (bbqbs != null) { %>
<p>Periods of <%= StringUtils.toHtml(bbid) %>: <span id="bbqbs"><%= StringUtils.toHtml((String) bbqbs) %></span>
  &nbsp;<a href="record!edit.action?bbid=<%= StringUtils.toHtml(bbid) %>">New record</a></p>
<% } %>
<pq:dbpagination tid="records" query="recordQuery" output="records" pagesize="10">
<table id="records" border="1" cellspacing="0" cellpadding="2">
  <tr><th>Report</th><th>Period</th><th>Unit</th><th>Operator</th><th>Saved</th><th></th></tr>
  <% for (Object o : (List) request.getAttribute("records")) { BbRecord record = (BbRecord) o; String q = "recid=" + record.getId(); %>
  <tr><td><%= StringUtils.toHtml(record.getBbDefinition().getBh()) %></td><td><%= StringUtils.toHtml(record.getBbqhname()) %></td>
    <td><%= StringUtils.toHtml(record.getTbdw()) %></td><td><%= StringUtils.toHtml(record.getOperatorname()) %></td>
    <td><%= record.getOperatetime() == null ? "" : record.getOperatetime() %></td>
    <td><a href="record!view.action?<%= q %>">View</a> <a href="record!edit.action?<%= q %>">Edit</a> <a href="bbExcel.action?<%= q %>">Excel</a></td></tr>
  <% } %>
</table>
</pq:dbpagination>
</body>
</html>
