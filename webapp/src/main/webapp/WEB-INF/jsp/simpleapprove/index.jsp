<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ include file="h.jspf" %>
<%-- 008 home page (AuditIndexAction): the flows the operator may start, the lists --%>
<html>
<head><title>Approvals</title></head>
<body>
<h2>Approvals</h2>
<p>Zone: <span id="zone2"><%= h(request.getAttribute("zone2")) %></span></p>
<h3>Start an approval</h3>
<ul id="flows"></ul>
<h3>Lists</h3>
<ul>
  <li><a href="emergent.action">Urgent: my open approvals</a></li>
  <li><a href="auditQuery.action?start=0&amp;limit=10">Approvals pending for me (JSON)</a></li>
  <li><a href="myWorkQuery.action?start=0&amp;limit=10">Approvals I handled (JSON)</a></li>
</ul>
<h3>Flows and object types</h3>
<pre>all flows:        <%= h(request.getAttribute("auditDefineJson")) %>
authorised flows: <%= h(request.getAttribute("authenAuditDefineJson")) %>
object types:     <%= h(request.getAttribute("objectTypeJson")) %></pre>
<script type="text/javascript">
  // [[code, name, catalog, objectType], ...]
  var flows = <%= String.valueOf(request.getAttribute("authenAuditDefineJson")).replace("</", "<\\/") %>;
  var list = document.getElementById("flows");
  for (var i = 0; i < flows.length; i++) {
    var a = document.createElement("a");
    a.href = "input.action?define=" + encodeURIComponent(flows[i][0]);
    a.appendChild(document.createTextNode(flows[i][1] + " (" + flows[i][0] + ", " + flows[i][3] + ")"));
    list.appendChild(document.createElement("li")).appendChild(a);
  }
</script>
</body>
</html>
