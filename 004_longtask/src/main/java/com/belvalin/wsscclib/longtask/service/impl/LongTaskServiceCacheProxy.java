/*
 * Answers single task-definition lookups from the full definition list. It fetches all definitions
 * through the given service and returns the one whose taskCode property equals the requested code.
 */
package com.belvalin.wsscclib.longtask.service.impl;

import com.belvalin.framework.core5.util.CollectionUtils;
import com.belvalin.wsscclib.cache.provider.cacheproxies.MethodDispatchCacheProxy;
import com.belvalin.wsscclib.longtask.model.bo.LongTask;
import com.belvalin.wsscclib.longtask.service.LongTaskService;

import java.util.List;

public class LongTaskServiceCacheProxy extends MethodDispatchCacheProxy {

    public LongTask getLongTaskDefinition(String taskCode, LongTaskService longTaskService) {
        List<LongTask> allLongTasks = longTaskService.getAllLongTaskDefinitions();
        return (LongTask) CollectionUtils.find(allLongTasks, "taskCode", taskCode);
    }

}
