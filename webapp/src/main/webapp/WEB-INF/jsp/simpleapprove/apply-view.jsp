<%@ page pageEncoding="UTF-8" import="com.belvalin.wsscclib.simpleapprove.engine.AuditContext" %>
<%-- view page of ApplyAuditFunction: the ApplyVO that business.action answers --%>
<p>Title: <span id="apply_title"></span><br/>Content: <span id="apply_content"></span></p>
<script type="text/javascript">
  (function () {
    var request = new XMLHttpRequest();
    request.open("GET", "business.action?instance=<%= ((AuditContext) request.getAttribute("audit_context")).getInstance().getId() %>");
    request.onload = function () {
      var vo = eval("(" + request.responseText + ")").result[0] || {};   // {success:true,result:[{...}]}
      document.getElementById("apply_title").appendChild(document.createTextNode(vo.title || ""));
      document.getElementById("apply_content").appendChild(document.createTextNode(vo.content || ""));
    };
    request.send();
  })();
</script>
