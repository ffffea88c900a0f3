<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- 009 a record saved (BbRecordAction save): the saved record in the report's generated edit page --%>
<html>
<head><title>Report record saved</title></head>
<body>
<p>Saved. <a href="record.action">Records</a> <a href="record!view.action?recid=${recordcontext.record.id}">View</a></p>
<jsp:include page="${edittemplate}"/>
</body>
</html>
