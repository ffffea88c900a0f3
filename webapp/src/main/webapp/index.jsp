<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.*" %>
<%@ taglib prefix="pq" uri="http://www.belvalin.com/wsscclib/pagequery" %>
<html>
<head><title>wsscclib</title></head>
<body>
<h2>Excel template download (003)</h2>
<form action="helloXls.action" method="get">
  Title: <input name="title" value="Hello Excel world"/> <input type="submit" value="Download hello.xls"/>
</form>

<h2>Pagination over a collection (006)</h2>
<%
    List<String> items = new ArrayList<String>();
    for (int i = 1; i <= 45; i++) items.add("Item " + i);
    request.setAttribute("items", items);
%>
<pq:collectionpagination tid="t1" output="rows" pagesize="20" dataSource="${items}">
  <ul id="t1"><% for (Object row : (List) request.getAttribute("rows")) { %><li><%= row %></li><% } %></ul>
</pq:collectionpagination>

<h2>Templates in the database (006 over 003's templateInfoQuery)</h2>
<pq:dbpagination tid="t2" output="templates" pagesize="10" query="templateInfoQuery">
  <ul id="t2"><% List templates = (List) request.getAttribute("templates");
     if (templates != null) for (Object t : templates) { %><li><%= ((com.belvalin.wsscclib.exceltemplate.reprint.model.BaseTemplateInfo) t).getCode() %></li><% } %></ul>
</pq:dbpagination>
</body>
</html>
