<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- 009 a record (BbRecordAction view): the report's generated view page (viewtemplate) --%>
<html>
<head><title>Report record</title></head>
<body>
<p><a href="record.action">Records</a> <a href="record!edit.action?recid=${recordcontext.record.id}">Edit</a>
  <a href="bbExcel.action?recid=${recordcontext.record.id}">Excel</a></p>
<jsp:include page="${viewtemplate}"/>
</body>
</html>
