<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- 009 a record's form (BbRecordAction edit): the report's generated edit page (edittemplate), posting to record!save --%>
<html>
<head><title>Edit report record</title></head>
<body>
<p><a href="record.action">Records</a></p>
<jsp:include page="${edittemplate}"/>
</body>
</html>
