<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- 009 error result (BbExcelExportAction: the export failed) --%>
<html>
<head><title>Error</title></head>
<body>
<p>The report could not be exported. <a href="record.action">Records</a></p>
</body>
</html>
