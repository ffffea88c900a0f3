<%@ page pageEncoding="UTF-8" import="java.util.List,com.belvalin.framework.widget.library.extjs.form.ExtField" %>
<%@ taglib prefix="sa" uri="http://www.belvalin.com/wsscclib/simpleapprove" %>
<%-- input page of ApplyAuditFunction, a sub-form of input.jsp: its fields fill ApplyVO --%>
<sa:subForm>
  <p>Title: <input name="title"/></p>
  <p>Content: <textarea name="content"></textarea></p>
<% List<ExtField> fields = (List<ExtField>) pageContext.getAttribute("formFields");
   fields.add(new ExtField());
   fields.add(new ExtField()); %>
</sa:subForm>
