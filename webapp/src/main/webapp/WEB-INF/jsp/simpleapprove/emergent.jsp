<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.List,com.belvalin.wsscclib.simpleapprove.approve.model.dto.AdtInstanceDTO" %>
<%@ include file="h.jspf" %>
<%-- 008 urgent list (EmergentAuditAction.query): the operator's open approvals --%>
<html>
<head><title>Urgent approvals</title></head>
<body>
<h2>Urgent approvals</h2>
<table border="1" id="instances">
  <tr><th>Id</th><th>Flow</th><th>Object</th><th>Step</th><th>Status</th><th>Created</th><th></th></tr>
<% for (AdtInstanceDTO row : (List<AdtInstanceDTO>) request.getAttribute("adtInstanceList")) { %>
  <tr><td><%= row.getId() %></td><td><%= h(row.getName()) %></td><td><%= h(row.getObjectName()) %></td>
      <td><%= row.getStep() %> / <%= row.getRealSteps() %></td><td><%= row.getStatus() %></td><td><%= h(row.getCreatetime()) %></td>
      <td><a href="process.action?instance=<%= row.getId() %>">process</a> <a href="view.action?instance=<%= row.getId() %>">view</a></td></tr>
<% } %>
</table>
<p><a href="index.action">Approvals</a></p>
</body>
</html>
