<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"
    import="com.belvalin.wsscclib.simpleapprove.engine.AuditContext,com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtStepInstance" %>
<%@ taglib prefix="sa" uri="http://www.belvalin.com/wsscclib/simpleapprove" %>
<%@ include file="h.jspf" %>
<%-- 008 process a step (AuditPrepareAction.process): the cached view context; posts to auditProcess.action --%>
<% AuditContext context = (AuditContext) request.getAttribute("audit_context"); %>
<html>
<head><title>Process approval</title></head>
<body>
<h2>Process approval</h2>
<%@ include file="steps.jspf" %>
<form method="post" action="auditProcess.action">
  <input type="hidden" name="audit_action_type" value="process"/>
  <input type="hidden" name="audit_instance" value="<%= context.getInstance().getId() %>"/>
  <input type="hidden" name="audit_context_cache" value="<%= h(context.getCacheKey()) %>"/>
<% if (context.getInstance().getStep() == 1 && context.getFunction().getInputPage() != null) {
     // returned to the first step: approving it starts the flow again with the business form posted anew
     pageContext.setAttribute("formFields", new java.util.ArrayList()); %>
  <sa:formContext><jsp:include page="<%= context.getFunction().getInputPage() %>"/></sa:formContext>
<% } %>
  <p><select name="audit_step_status">
    <option value="1">approve</option><option value="-1">fail</option><option value="-2">reject</option><option value="0">comment only</option>
  </select> Memo: <input name="audit_step_memo"/> <input type="submit" value="Save"/></p>
</form>
<form method="post" action="batchProcess.action">
  <input type="hidden" name="id" value="<%= context.getInstance().getId() %>"/>
  <input type="hidden" name="step" value="<%= context.getInstance().getStep() %>"/>
  <p>Memo: <input name="memo"/> <input type="submit" value="Approve (batch)"/></p>
</form>
<p><a href="index.action">Approvals</a></p>
</body>
</html>
