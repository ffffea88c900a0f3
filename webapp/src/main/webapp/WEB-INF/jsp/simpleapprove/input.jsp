<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.*,com.belvalin.wsscclib.simpleapprove.engine.AuditContext,com.belvalin.framework.widget.library.extjs.form.ExtField" %>
<%@ taglib prefix="sa" uri="http://www.belvalin.com/wsscclib/simpleapprove" %>
<%@ include file="h.jspf" %>
<%-- 008 start an approval (AuditPrepareAction.input): the flow's context; posts a create to auditProcess.action --%>
<% AuditContext context = (AuditContext) request.getAttribute("audit_context");
   String objectType = context.getDefine().getObjectType(); %>
<html>
<head><title>New approval</title></head>
<body>
<h2>New approval: <%= h(context.getDefine().getName()) %></h2>
<p>Flow <span id="define"><%= h(context.getDefine().getCode()) %></span>, version <%= context.getVersion().getId().getVersion() %>,
   <%= context.getVersion().getStepcount() %> steps, object type <%= h(objectType) %>.
   Look up objects: <a href="queryObject.action?objectType=<%= h(objectType) %>&amp;query=&amp;start=0&amp;limit=10">query</a>
   <% if (context.getObjectTypeProvider().getQueryPage() != null) { %>, <a href="<%= h(request.getContextPath() + context.getObjectTypeProvider().getQueryPage()) %>">query page</a><% } %></p>
<form method="post" action="auditProcess.action">
  <input type="hidden" name="audit_action_type" value="create"/>
  <input type="hidden" name="audit_define" value="<%= h(context.getDefine().getCode()) %>"/>
  <p>Object id: <input name="audit_object_id" value="<%= context.getObjectInfo() == null ? "" : h(context.getObjectInfo().getObjectId()) %>"/>
     name: <input name="audit_object_name" value="<%= context.getObjectInfo() == null ? "" : h(context.getObjectInfo().getObjectName()) %>"/></p>
  <p>Catalog index: <input name="audit_catalog_index1"/></p>
<% List<ExtField> formFields = new ArrayList<ExtField>();
   pageContext.setAttribute("formFields", formFields);
   if (context.getFunction().getInputPage() != null) { %>
  <sa:formContext><jsp:include page="<%= context.getFunction().getInputPage() %>"/></sa:formContext>
<% } %>
  <p>Business form fields: <span id="fields"><%= formFields.size() %></span></p>
  <input type="submit" value="Start"/>
</form>
<p><a href="index.action">Approvals</a></p>
</body>
</html>
