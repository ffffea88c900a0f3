/*
 * Criteria bean for the task-definition page query, holding a code, a name and a catalog. In the
 * long-task test, catalog "LTDA" with name "port" selects both LT_IMPORT and LT_EXPORT.
 */
package com.belvalin.wsscclib.longtask.query;

import com.belvalin.wsscclib.pagequery.Filters;

/**
 * 任务定义查询条件：代码精确匹配，名称任意位置匹配，分类前缀匹配
 */
public class LongTaskFilters implements Filters {
    private String taskCode;
    private String taskName;
    private String taskCatalog;

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskCatalog() {
        return taskCatalog;
    }

    public void setTaskCatalog(String taskCatalog) {
        this.taskCatalog = taskCatalog;
    }
}
