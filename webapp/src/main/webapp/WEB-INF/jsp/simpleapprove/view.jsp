<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"
    import="com.belvalin.wsscclib.simpleapprove.engine.AuditContext,com.belvalin.wsscclib.simpleapprove.approve.model.bo.AdtStepInstance" %>
<%@ include file="h.jspf" %>
<%-- 008 view an approval (AuditPrepareAction.view) --%>
<% AuditContext context = (AuditContext) request.getAttribute("audit_context"); %>
<html>
<head><title>Approval</title></head>
<body>
<h2>Approval</h2>
<%@ include file="steps.jspf" %>
<p><a href="index.action">Approvals</a></p>
</body>
</html>
