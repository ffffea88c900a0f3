<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.List,com.belvalin.wsscclib.simplereport.definition.bo.BbSystem,com.belvalin.wsscclib.simplereport.utils.StringUtils" %>
<%-- 009 task form (BbTaskAction create): the record of the task to build, posted to task!save --%>
<html>
<head><title>New report task</title></head>
<body>
<h2>New report task</h2>
<form action="task!save.action" method="post">
  <p>Year: <select name="year">
  <% for (Object o : (List) request.getAttribute("systemList")) { BbSystem system = (BbSystem) o; %>
    <option value="<%= StringUtils.toHtml(system.getYear()) %>"<%= system.getYear().equals(request.getAttribute("curYear")) ? " selected" : "" %>><%= StringUtils.toHtml(system.getYear() + " " + system.getName()) %></option>
  <% } %></select></p>
  <p>Report: <input name="bbid"/> Period (e.g. Y2020Q2): <input name="bbqh" size="10"/> Period type (e.g. Q): <input name="qblx" size="2"/></p>
  <p>Unit: <input name="tbdw"/> Area: <input name="area"/></p>
  <input type="submit" value="Create"/>
</form>
<p><a href="task.action">Tasks</a></p>
</body>
</html>
