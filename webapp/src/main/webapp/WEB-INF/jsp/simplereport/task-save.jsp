<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- 009 task created (BbTaskAction save): the task and its record (recordcontext) --%>
<html>
<head><title>Report task created</title></head>
<body>
<p>Task <span id="task">${task.id}</span> created (status ${task.status}) for report ${recordcontext.bbContext.definition.bh},
  period ${recordcontext.record.bbqh}.</p>
<p><a href="task!run.action?taskid=${task.id}">Run</a> <a href="task.action">Tasks</a></p>
</body>
</html>
