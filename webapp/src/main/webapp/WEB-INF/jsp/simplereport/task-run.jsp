<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- 009 task run (BbTaskAction run): the task and its record (recordcontext), filled by the report's data source --%>
<html>
<head><title>Report task run</title></head>
<body>
<p>Task <span id="task">${task.id}</span> run (status ${task.status}): report ${recordcontext.bbContext.definition.bh},
  period ${recordcontext.record.bbqh}, built ${recordcontext.record.builded}.</p>
<p><a href="record!view.action?recid=${recordcontext.record.id}">Record</a> <a href="task.action">Tasks</a></p>
</body>
</html>
